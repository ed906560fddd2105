/*
 * Abstract parent for room actions that only forwards the home id to BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public abstract class BaseRoomsAction extends BaseHomeAction {
    public BaseRoomsAction(String homeId) {
        super(homeId);
    }
}
