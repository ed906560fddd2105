package com.dordatix.zallevex.install.hardware;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.parameters.BlockParameters;

import java.util.ArrayList;

/**
 * Implementation of Home Coach workflow interactor
 */
public class HardwareInstallInteractorImpl {

    /**
     * Listeners receive the activity's permission, resume and focus callbacks; the list starts
     * empty.
     */
    public final ArrayList<OnActivityListener> listeners;

    /**
     * Null while no view is attached.
     */
    public HardwareInstallContract.View currentView;
    public final NetcomManager netcomManager;
    public final ZalleVexStationApi zalleVexStationApi;
    public final RuntimeConfig runtimeConfig;
    /**
     * viewManager, workflowContext and parameters are assigned by the activity in onCreate, not by
     * the constructor, and stay null until then.
     */
    public HardwareViewManager viewManager;
    public BaseContext workflowContext;
    public final DeviceClient deviceClient;
    public final WacManager wacManager;
    public final HardwareWorkflowFactory workflowFactory;
    public final GlobalDispatcher dispatcher;
    public BlockParameters parameters;

    /**
     * Public constructor
     *
     * @param workflowFactory     builds the installation workflows
     * @param netcomManager       {@link NetcomManager} passed to the workflow
     * @param deviceClient        {@link DeviceClient} passed to the workflow
     * @param zalleVexStationApi {@link ZalleVexStationApi} passed to the workflow
     * @param wacManager          {@link WacManager} passed to the workflow
     * @param runtimeConfig       {@link RuntimeConfig} passed to the workflow
     * @param dispatcher          {@link GlobalDispatcher} passed to the workflow
     */
    public HardwareInstallInteractorImpl(final HardwareWorkflowFactory workflowFactory,
                                         final NetcomManager netcomManager,
                                         final DeviceClient deviceClient,
                                         final ZalleVexStationApi zalleVexStationApi,
                                         final WacManager wacManager,
                                         final RuntimeConfig runtimeConfig,
                                         final GlobalDispatcher dispatcher) {
        this.workflowFactory = workflowFactory;
        this.netcomManager = netcomManager;
        this.deviceClient = deviceClient;
        this.zalleVexStationApi = zalleVexStationApi;
        this.wacManager = wacManager;
        this.runtimeConfig = runtimeConfig;
        this.listeners = new ArrayList<>();
        this.dispatcher = dispatcher;
    }

    /**
     * Method used to detach the current view.
     *
     * @param detachedView the view that has to be detached.
     */
    public final void detachView(HardwareInstallContract.View detachedView) {
        if (currentView == detachedView) { // detach only if reference matches
            // Passing a stale view, or null while a view is attached, leaves currentView
            // unchanged.
            currentView = null;
        }
    }

}
