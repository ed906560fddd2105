/*
 * Carries the module and room ids of a single placement, alongside the home id handed to
 * BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class PlaceModuleInRoomReceivedAction extends BaseHomeAction {
    public final String moduleId;
    public final String roomId;

    public PlaceModuleInRoomReceivedAction(String homeId, String moduleId, String roomId) {
        super(homeId);
        this.moduleId = moduleId;
        this.roomId = roomId;
    }
}
