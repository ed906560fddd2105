package com.dordatix.installer.workflows.api.software

import com.dordatix.base.filter.RoomFilterManager
import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.kit.utils.DefaultNameManager
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher
import com.dordatix.base.peltavan.notifier.HomeNotifier
import com.dordatix.base.peltavan.notifier.ModuleNotifier
import com.dordatix.base.peltavan.notifier.RoomNotifier
import com.dordatix.device.DeviceClient
import com.dordatix.installer.android.listener.OnActivityListener
import com.dordatix.installer.workflows.api.software.configuration.SoftwareInstallConfiguration
import com.dordatix.installer.workflows.api.software.factory.SoftwareInstallerWorkflowFactory
import com.dordatix.workflow.context.BaseContext
import com.dordatix.workflow.parameters.BlockParameters
import javax.inject.Inject

/**
 * SoftwareInstallInteractorImpl
 *
 * @property activity SoftwareInstallActivity?: A reference to the resumed Activity, null when paused
 * @property activityListeners MutableList<OnActivityListener>: The list of the OnActivityListener notified of the Activity events
 * @property paramContainer BlockParameters: The BlockParameters to be used by the workflow blocks
 * @property blockViewManager SoftwareInstallerViewManager: The view manager to show the workflow blocks
 * @property baseContext BaseContext: The BaseContext to be used by the workflow blocks
 *
 * @constructor To be create with Hilt
 */
internal class SoftwareInstallInteractorImpl @Inject constructor(
    factory: SoftwareInstallerWorkflowFactory,
    val homeNotifier: HomeNotifier,
    val moduleNotifier: ModuleNotifier,
    val roomNotifier: RoomNotifier,
    val globalDispatcher: GlobalDispatcher,
    val defaultNameManager: DefaultNameManager,
    val errorManager: FormattedErrorManager,
    val installConfigurations: Map<ModuleType, SoftwareInstallConfiguration>,
    val roomFilterManager: RoomFilterManager,
    val deviceClient: DeviceClient,
) : SoftwareInstallContract.Interactor {
    /**
     * The activity sets this in onCreate before the workflow starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseContext: BaseContext
    /**
     * This holds the same container as baseContext.parameters.
     */
    lateinit var paramContainer: BlockParameters
    lateinit var blockViewManager: SoftwareInstallerViewManager
    /**
     * This is non-null only between onResume and onPause of the activity that set it; the finish
     * callbacks do nothing while it is null.
     */
    var activity: SoftwareInstallActivity? = null
    /**
     * This list is shared with blocks through InstallerParameters.onActivityListeners; the
     * activity forwards resume, focus and permission events to it.
     */
    val activityListeners = mutableListOf<OnActivityListener>()
}
