/*
 * Base-data action carrying a replacement BaseData and the id it belongs to, both fixed at
 * construction.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.BaseData;

public class UpdateBaseDataAction extends BaseDataAction {
    public final BaseData data;
    public final String dataId;

    public UpdateBaseDataAction(BaseData data, String dataId) {
        this.data = data;
        this.dataId = dataId;
    }
}
