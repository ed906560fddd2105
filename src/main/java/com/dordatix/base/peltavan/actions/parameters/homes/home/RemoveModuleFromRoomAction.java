package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class RemoveModuleFromRoomAction extends BaseHomeAction {
    public final String moduleId;

    /**
     * Protected constructor, for the given home and the module to take out of its room.
     */
    protected RemoveModuleFromRoomAction(String homeId, String moduleId) {
        super(homeId);
        this.moduleId = moduleId;
    }
}
