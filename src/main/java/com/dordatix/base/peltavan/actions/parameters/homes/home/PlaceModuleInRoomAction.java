/*
 * Asks to place one module in one room of a home, with an enabled flag whose value depends on
 * which constructor is used.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class PlaceModuleInRoomAction extends BaseHomeAction {
    public final Boolean enabled;
    public final String moduleId;
    public final String roomId;

    public PlaceModuleInRoomAction(String homeId, String moduleId, String roomId) {
        super(homeId);
        this.moduleId = moduleId;
        this.roomId = roomId;
        // Left null here, so enabled is either null or TRUE and never FALSE.
        this.enabled = null;
    }

    // The int parameter only selects this overload; enabled is always set.
    public PlaceModuleInRoomAction(int marker, String homeId, String moduleId, String roomId) {
        super(homeId);
        this.moduleId = moduleId;
        this.roomId = roomId;
        this.enabled = Boolean.TRUE;
    }
}
