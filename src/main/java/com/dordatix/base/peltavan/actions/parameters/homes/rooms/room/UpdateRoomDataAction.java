/*
 * Room action with no ids; its protected constructor passes null for both home and room ids.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms.room;

public class UpdateRoomDataAction <T> extends BaseRoomAction {

    protected UpdateRoomDataAction() {
        super(null, null);
    }

}
