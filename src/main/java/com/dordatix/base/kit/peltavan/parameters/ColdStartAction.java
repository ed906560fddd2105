/*
 * Wraps one home action, which ColdStartActionHandler returns or queues until launch routing
 * finishes.
 */
package com.dordatix.base.kit.peltavan.parameters;

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class ColdStartAction extends BaseDataAction {
    public final BaseHomeAction homeAction;

    public ColdStartAction(BaseHomeAction homeAction) {
        this.homeAction = homeAction;
    }
}
