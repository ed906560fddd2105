/*
 * Base-data action carrying status data and the id of the home it applies to, both fixed at
 * construction.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.GetStatusData;

public class UpdateHomeStatusAction extends BaseDataAction {
    public final GetStatusData statusData;
    public final String homeId;

    public UpdateHomeStatusAction(GetStatusData statusData, String homeId) {
        this.statusData = statusData;
        this.homeId = homeId;
    }
}
