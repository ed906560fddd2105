/*
 * Holds no fields; its one protected constructor passes a null home id upward.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class SetHomeControlModeAction extends BaseHomeAction {
    protected SetHomeControlModeAction() {
        super(null);
    }
}
