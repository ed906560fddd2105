/*
 * Holds no fields; its one protected constructor hands BaseHomeAction a null home id.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class PlaceModulesInRoomAction extends BaseHomeAction {
    protected PlaceModulesInRoomAction() {
        super(null);
    }
}
