/*
 * Holds the injected clients, managers and per-module configurations that the WAC activity reads,
 * plus mutable state that the activity fills in during onCreate and its lifecycle callbacks.
 */
package com.dordatix.installer.workflows.api.wac

import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher
import com.dordatix.device.DeviceClient
import com.dordatix.installer.android.listener.OnActivityListener
import com.dordatix.installer.workflows.api.wac.configuration.WacHardwareInstallConfiguration
import com.dordatix.installer.workflows.api.wac.factory.WacHardwareInstallerWorkflowFactory
import com.dordatix.mgt.MgtClient
import com.dordatix.netcom.NetcomKit
import com.dordatix.netcom.NetcomManager
import com.dordatix.wacmanager.WacManager
import com.dordatix.workflow.context.BaseContext
import com.dordatix.workflow.parameters.BlockParameters

class WacHardwareInstallInteractorImpl(
    factory: WacHardwareInstallerWorkflowFactory,
    val deviceClient: DeviceClient,
    val netcomManager: NetcomManager,
    val wacManager: WacManager,
    val globalDispatcher: GlobalDispatcher,
    val mgtClient: MgtClient,
    val netcomKit: NetcomKit,
    val installConfigurations: Map<ModuleType, WacHardwareInstallConfiguration>,
    val kitIntentHelper: KitIntentHelper
) : WacHardwareInstallContract.Interactor {

    /**
     * The activity assigns these three lateinit fields in onCreate. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseContext: BaseContext
    lateinit var paramContainer: BlockParameters
    lateinit var blockViewManager: WacHardwareInstallerViewManager
    /**
     * Set in the activity's onResume, and cleared in onPause only when it still points to the
     * instance that is pausing.
     */
    var activity: WacHardwareInstallActivity? = null
    /**
     * The activity forwards resume, focus and permission results to every listener in this list.
     */
    val activityListeners = ArrayList<OnActivityListener>()
}
