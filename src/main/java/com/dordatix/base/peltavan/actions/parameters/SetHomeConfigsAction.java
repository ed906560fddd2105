/*
 * Home action with no home id: its only constructor is protected and passes null to
 * BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class SetHomeConfigsAction extends BaseHomeAction {
    protected SetHomeConfigsAction() {
        super(null);
    }
}
