/*
 * A BaseHomeAction subclass whose protected constructor passes null to its base.
 */
package com.dordatix.base.kit.peltavan.parameters;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class SyncAppAction extends BaseHomeAction {

    protected SyncAppAction() {
        super(null);
    }
}
