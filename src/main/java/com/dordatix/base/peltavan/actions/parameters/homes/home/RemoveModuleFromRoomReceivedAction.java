package com.dordatix.base.peltavan.actions.parameters.homes.home;

/**
 * Carries the home id and the id of the module taken out of its room; the room is not carried.
 */
public class RemoveModuleFromRoomReceivedAction extends BaseHomeAction {
    public final String moduleId;

    public RemoveModuleFromRoomReceivedAction(String homeId, String moduleId) {
        super(homeId);
        this.moduleId = moduleId;
    }
}
