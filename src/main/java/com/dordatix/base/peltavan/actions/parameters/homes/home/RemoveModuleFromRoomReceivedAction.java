package com.dordatix.base.peltavan.actions.parameters.homes.home;

/**
 * Only the home id is kept; neither module nor room is carried.
 */
public class RemoveModuleFromRoomReceivedAction extends BaseHomeAction {
    public RemoveModuleFromRoomReceivedAction(String homeId) {
        super(homeId);
    }
}
