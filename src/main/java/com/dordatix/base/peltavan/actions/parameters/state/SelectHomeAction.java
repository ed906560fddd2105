/*
 * Data action that names the home to select, keeping the given id unchanged in homeId.
 */
package com.dordatix.base.peltavan.actions.parameters.state;

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;

public class SelectHomeAction extends BaseDataAction {
    public final String homeId;

    public SelectHomeAction(String id) {
        homeId = id;
    }
}
