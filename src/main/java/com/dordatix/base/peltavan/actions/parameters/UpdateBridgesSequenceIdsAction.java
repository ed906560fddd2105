/*
 * Home action carrying nothing beyond the home id passed to BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class UpdateBridgesSequenceIdsAction extends BaseHomeAction {
    public UpdateBridgesSequenceIdsAction(String homeId) {
        super(homeId);
    }
}
