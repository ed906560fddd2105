/*
 * A workflow block for the product configuration screen. execute copies seven required workflow
 * parameters into public fields: the home id, the device MAC address used as the module id, the
 * dispatcher, the error and name managers, and the home and module notifiers. It then attaches
 * itself to its view and refreshes it. The controller reads homeId, moduleId, nameManager and the
 * notifiers from these fields. Because attachBlock runs only after every field is set, a view that
 * has the block also has those values.
 */
package com.dordatix.installer.request.android.block.device.configure;

import android.os.Handler;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.utils.DefaultNameManager;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class ConfigureProduct extends SelfPresentingInteractorBlock<ConfigureProductContract.View> {
    public String homeId;

    public String moduleId;

    public SimpleDispatcher dispatcher;

    public FormattedErrorManager errorManager;

    public DefaultNameManager nameManager;

    public HomeNotifier homeNotifier;

    public ModuleNotifier moduleNotifier;

    public final Handler handler;

    /**
     * Each key given to addOutput here is read back in execute with getRequiredParameter.
     */
    public ConfigureProduct() {
        addOutput(SharedParameters.deviceMacAddress);
        addOutput(RequestParameters.CURRENT_HOME_ID);
        addOutput(RequestParameters.GLOBAL_DISPATCHER);
        addOutput(RequestParameters.HOME_NOTIFIER);
        addOutput(RequestParameters.MODULE_NOTIFIER);
        addOutput(RequestParameters.DEFAULT_NAME_MANAGER);
        addOutput(RequestParameters.FORMATTED_ERROR_MANAGER);
        // new Handler() with no Looper argument binds to the calling thread's Looper, so the
        // constructor throws if that thread has none.
        this.handler = new Handler();
    }


    @Override
    public final Class<ConfigureProductContract.View> getBlockViewClass() {
        return ConfigureProductContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        this.homeId = this.getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
        this.moduleId = this.getRequiredParameter(SharedParameters.deviceMacAddress);
        this.dispatcher = (SimpleDispatcher) this.getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
        this.errorManager = this.getRequiredParameter(RequestParameters.FORMATTED_ERROR_MANAGER);
        this.nameManager = this.getRequiredParameter(RequestParameters.DEFAULT_NAME_MANAGER);
        this.homeNotifier = this.getRequiredParameter(RequestParameters.HOME_NOTIFIER);
        this.moduleNotifier = this.getRequiredParameter(RequestParameters.MODULE_NOTIFIER);
        // This must follow the field assignments above, because the controller reads them as soon
        // as it holds the block.
        this.blockView.attachBlock(this);
        this.updateView();
    }
}
