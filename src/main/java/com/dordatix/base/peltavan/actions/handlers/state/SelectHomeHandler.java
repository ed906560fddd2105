/*
 * Records which home is selected, both in shared storage under a fixed key and in the BaseData
 * state returned as the result. A null home id removes the stored key and sets the selected id in
 * state to an empty string, so this handler never writes a null selection.
 */
package com.dordatix.base.peltavan.actions.handlers.state;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.dordatix.storage.StorageManager;

public class SelectHomeHandler implements ActionHandler<BaseData, SelectHomeAction> {
    public final StorageManager storageManager;

    public SelectHomeHandler(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    public final ActionResult handle(Dispatcher dispatcher, BaseData baseData, SelectHomeAction action, Action sourceAction) {
        String homeId = action.homeId;
        if (homeId == null) {
            this.storageManager.getSharedStorage().removeKey("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME");
            homeId = "";
        } else {
            // Writes the chosen id under the same key that the null branch removes.
            this.storageManager.getSharedStorage().putDefaultValue("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", homeId);
        }

        // Storage is already updated at this point; every other BaseData field is copied
        // unchanged.
        BaseData.Builder builder = baseData.toBuilder();
        builder.setSelectedHomeId(homeId);
        return new ActionResult<>(builder.build());
    }
}
