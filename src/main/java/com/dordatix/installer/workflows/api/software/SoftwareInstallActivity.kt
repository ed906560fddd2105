/*
 * Builds and starts the software install workflow when the Activity is created, and forwards its
 * lifecycle events to the injected interactor. onCreate creates a BaseContext and a view manager
 * and stores both in the interactor. It fills the context's parameter container with the
 * interactor's notifiers, managers and clients and with the module, home and device identifiers.
 * It then appends the parameters, a configuration flow (home access and selection, room placement,
 * naming), the module-specific block from installConfigurations and an Exit that finishes the
 * Activity, checks and validates the tree, and starts it. The other callbacks rely on the
 * interactor state set here.
 */
package com.dordatix.installer.workflows.api.software

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

import installer.cancel.CancelInstallTask
import com.dordatix.zallevex.R
import com.dordatix.installer.android.parameters.InstallerParameters
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor
import com.dordatix.installer.block.utils.Exit
import com.dordatix.installer.block.utils.Pass
import com.dordatix.installer.block.utils.ProvideParameters
import com.dordatix.installer.data.InstallerInfo
import com.dordatix.installer.parameters.AnalyticParameters
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.block.device.IsDeviceNamed
import com.dordatix.installer.request.android.block.device.configure.ConfigureProduct
import com.dordatix.installer.request.android.block.home.EnsureValidHomeForDevice
import com.dordatix.installer.request.android.block.home.HasUserAccessToDevice
import com.dordatix.installer.request.android.block.home.HomeTelemetrySettings
import com.dordatix.installer.request.android.block.home.IsDefaultHome
import com.dordatix.installer.request.android.block.home.IsSingleHome
import com.dordatix.installer.request.android.block.home.SetSelectedHome
import com.dordatix.installer.request.android.block.home.createhome.CreateHome
import com.dordatix.installer.request.android.block.home.createroom.CreateRoom
import com.dordatix.installer.request.android.block.home.room.IsDeviceAlreadyInRoom
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome
import com.dordatix.installer.request.android.block.home.selectroom.SelectModuleRoom
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.installer.workflows.ConfigurationFlow
import com.dordatix.installer.workflows.api.software.configuration.DefaultSoftwareBlockViewControllers
import com.dordatix.installer.workflows.request.NameDeviceFlow
import com.dordatix.installer.workflows.request.RequestErrorFlow
import com.dordatix.installer.workflows.request.SelectOrCreateHomeFlow
import com.dordatix.installer.workflows.request.SelectOrCreateRoomFlow
import com.dordatix.workflow.Workflow
import com.dordatix.workflow.context.BaseContext
import com.dordatix.workflow.parameters.AnyParameter

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * SoftwareInstallActivity
 *
 * Main Activity for the Software install workflow
 */
@AndroidEntryPoint
class SoftwareInstallActivity : Hilt_SoftwareInstallActivity() {
    /**
     * The software install interactor.
     */
    @Inject
    lateinit var interactor: SoftwareInstallContract.Interactor

    /**
     * OnCreate function.
     * It fills the parameters of the SoftwareInstallInteractorImpl, builds the workflow and starts it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the default install layout; the toolbar and the installer_content container looked
        // up below must exist in it.
        setContentView(R.layout.default_activity_install)
        // The screen stays on while this window is visible, so a long install step is not
        // interrupted by the display timing out.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val toolbar = findViewById<Toolbar>(R.id.default_installer_activity_toolbar)
        // This same toolbar instance is also handed to the view manager below, so the action bar
        // and the block views share it.
        setSupportActionBar(toolbar)

        // The cast throws ClassCastException if the injected interactor is not a
        // SoftwareInstallInteractorImpl. Every lifecycle method below repeats the same cast to
        // reach its fields.
        val interactorImpl = interactor as SoftwareInstallInteractorImpl

        val moduleType = moduleType
        val homeId = homeId
        // The device MAC address parameter is filled from moduleId, not from a field named after
        // the address.
        val deviceMacAddress = moduleId

        val baseContext = BaseContext()

        // Must be set before anything reads the lateinit baseContext: workflow.start at the end of
        // onCreate and the cancel call in onDestroy.
        interactorImpl.baseContext = baseContext

        val installConfiguration = interactorImpl.installConfigurations[moduleType]
        // If no configuration is registered for the module type, this throws IllegalStateException
        // naming the type, before any workflow is built.
        checkNotNull(installConfiguration) { "installConfiguration not provided for ${moduleType.name}" }

        val contentView = (findViewById<View>(R.id.installer_content) as ViewGroup)
        // getDrawable can return null, and the view manager accepts a nullable up icon.
        val upIcon: Drawable? = AppCompatResources.getDrawable(this, R.drawable.nui_ic_back)
        val blockViewManager: SoftwareInstallerViewManager = SoftwareInstallerViewManager(this, contentView, toolbar, upIcon)


        // Registers every block view class from the default mappings with its controller. The cast
        // to Class<BlockView> is unchecked.
        DefaultSoftwareBlockViewControllers.viewControllerMappings.forEach { mapping ->
            blockViewManager.registerView(mapping.key as Class<BlockView>, mapping.value)
        }
        // Assigned before the parameter block, which reads interactorImpl.blockViewManager, and
        // before the back-press callback calls goBack on it.
        interactorImpl.blockViewManager = blockViewManager
        // The container is the context's own parameters. It is stored in the interactor as
        // paramContainer and is the same object passed to ProvideParameters below.
        val params = baseContext.parameters.also {
            interactorImpl.paramContainer = it
            it.setValue(RequestParameters.ROOM_NOTIFIER, interactorImpl.roomNotifier)
            it.setValue(RequestParameters.FORMATTED_ERROR_MANAGER, interactorImpl.errorManager)
            it.setValue(RequestParameters.MODULE_NOTIFIER, interactorImpl.moduleNotifier)
            it.setValue(RequestParameters.ROOM_FILTER_MANAGER, interactorImpl.roomFilterManager)

            it.setValue(InstallerParameters.activity, this)
            it.setValue(InstallerParameters.applicationContext, applicationContext)
            it.setValue(RequestParameters.GLOBAL_DISPATCHER, interactorImpl.globalDispatcher)
            it.setValue(BlockViewManager.PARAMETER, interactorImpl.blockViewManager)
            it.setValue(RequestParameters.HOME_NOTIFIER, interactorImpl.homeNotifier)
            it.setValue(RequestParameters.DEFAULT_NAME_MANAGER, interactorImpl.defaultNameManager)
            it.setValue(InstallerParameters.onActivityListeners, interactorImpl.activityListeners)
            // The analytics parameter is a one-element list holding the single module type value
            // being installed.
            it.setValue(AnalyticParameters.installModuleTypes, listOf(moduleType.value))

            val installerInfoBuilder = InstallerInfo.Builder()
            installerInfoBuilder.moduleType = moduleType.value
            installerInfoBuilder.installType = InstallerInfo.InstallType.NORMAL
            // The installer info records the module type value with the NORMAL install type.
            val installerInfo = installerInfoBuilder.build()

            it.setValue(SharedParameters.installerInfo, installerInfo)
            it.setValue(RequestParameters.CURRENT_HOME_ID, homeId)
            it.setValue(SharedParameters.deviceMacAddress, deviceMacAddress)
            it.setValue(RequestParameters.DEVICE_CLIENT_API, interactorImpl.deviceClient)

            emptyMap<AnyParameter<Any?>, Any?>().forEach { additionalParameter ->
                it.setValue(additionalParameter.key, additionalParameter.value)
            }
        }

        // The root workflow gets the parameters first, then the nested configuration workflow,
        // then a Pass, the module's own block and Exit, in that append order.
        val workflow = Workflow()

        workflow.append(ProvideParameters(params))

        // A single CancelInstallTask instance serves as the back action of both RequestErrorFlow
        // instances in the home flow.
        val cancelTask = CancelInstallTask(interactorImpl, 1)

        workflow.append(
            Workflow().apply {
                append(
                    ConfigurationFlow().apply {
                        label("LABEL_CONFIGURATION_FLOW")

                        append(
                            SelectOrCreateHomeFlow().apply {
                                label("LABEL_SELECT_OR_CREATE_HOME")

                                // Checks the user's access to the device in the current home, with
                                // fetchHomesFirst set. A true result continues through Pass, and a
                                // false one opens the request error flow.
                                append(
                                    HasUserAccessToDevice().apply {
                                        addOutput(SharedParameters.deviceMacAddress)
                                        addOutput(RequestParameters.GLOBAL_DISPATCHER)
                                        addInput(RequestParameters.CURRENT_HOME_ID)
                                        homeNotifier = interactorImpl.homeNotifier
                                        fetchHomesFirst = true
                                        addBranch(true, Pass())
                                        addBranch(false, RequestErrorFlow(backAction = cancelTask))
                                    },
                                )

                                // Paired with the unwatch call at the end of this flow, so
                                // InstallerRequestException is routed to the error workflow only
                                // for the blocks appended in between.
                                watch(
                                    InstallerRequestException::class.java,
                                    Workflow().apply {
                                        append(
                                            RequestErrorFlow(backAction = cancelTask),
                                        )
                                    },
                                )

                                // One telemetry settings object is shared by both CreateHome
                                // instances built in this flow.
                                val telemetrySettings = HomeTelemetrySettings()

                                val selectHome = SelectHome(interactorImpl.homeNotifier).apply {
                                    label = "LABEL_CONFIGURATION_FLOW"
                                }
                                // This CreateHome is used only in the single-home branch. The
                                // CREATE_HOME case of selectHome gets its own instance labelled
                                // LABEL_SELECT_HOME.
                                val createHome = CreateHome(interactorImpl.homeNotifier, telemetrySettings).apply {
                                    label = "LABEL_CONFIGURATION_FLOW"
                                }

                                append(
                                    EnsureValidHomeForDevice().apply {
                                        addOutput(InstallerParameters.activity)
                                        addOutput(RequestParameters.GLOBAL_DISPATCHER)
                                        addOutput(RequestParameters.CURRENT_HOME_ID)
                                        addOutput(SharedParameters.deviceMacAddress)

                                        // Only a true branch is added here, which runs the
                                        // select-home sub-workflow.
                                        append(
                                            IsDefaultHome().apply {
                                                homeNotifier = interactorImpl.homeNotifier
                                                addOutput(RequestParameters.CURRENT_HOME_ID)

                                                addBranch(
                                                    true,
                                                    Workflow().apply {
                                                        label("LABEL_SELECT_HOME")
                                                        append(
                                                            IsSingleHome(interactorImpl.homeNotifier).apply {
                                                                addBranch(
                                                                    true,
                                                                    EnsureValidHomeForDevice.createValidHomeWorkflow(createHome),
                                                                )
                                                                addBranch(
                                                                    false,
                                                                    selectHome.apply {
                                                                        addBranch(SelectHome.Case.HOME_SELECTED, Pass())
                                                                        addBranch(
                                                                            SelectHome.Case.CREATE_HOME,
                                                                            EnsureValidHomeForDevice.createValidHomeWorkflow(
                                                                                CreateHome(
                                                                                    interactorImpl.homeNotifier,
                                                                                    telemetrySettings,
                                                                                ).apply {
                                                                                    label = "LABEL_SELECT_HOME"
                                                                                },
                                                                            ),
                                                                        )
                                                                    },
                                                                )
                                                            },
                                                        )
                                                        // Appended after the single-home check in the same
                                                        // sub-workflow, so it follows whichever branch that
                                                        // check took.
                                                        append(
                                                            SetSelectedHome().apply {
                                                                addOutput(RequestParameters.GLOBAL_DISPATCHER)
                                                                addOutput(RequestParameters.CURRENT_HOME_ID)
                                                            },
                                                        )
                                                    },
                                                )
                                            },
                                        )
                                    },
                                )

                                // Ends the InstallerRequestException watch started at the top of
                                // this flow, so the room and naming flows are not covered by it.
                                unwatch(InstallerRequestException::class.java)
                            },
                        )

                        append(
                            SelectOrCreateRoomFlow().apply {
                                label("LABEL_SELECT_ROOM")
                                // A device already in a room passes through. Otherwise
                                // SelectModuleRoom either places the module or branches to
                                // CreateRoom.
                                append(
                                    IsDeviceAlreadyInRoom().apply {
                                        addOutput(RequestParameters.CURRENT_HOME_ID)
                                        addOutput(RequestParameters.MODULE_NOTIFIER)
                                        addOutput(SharedParameters.deviceMacAddress)
                                        addBranch(true, Pass())
                                        addBranch(
                                            false,
                                            SelectModuleRoom().apply {
                                                label = "LABEL_SELECT_OR_CREATE_HOME"
                                                addBranchChecked(SelectModuleRoom.Case.CREATE_ROOM, CreateRoom().apply { label = "LABEL_SELECT_ROOM" })
                                                addBranchChecked(SelectModuleRoom.Case.MODULE_PLACED, Pass())
                                            },
                                        )
                                    },
                                )
                            },
                        )

                        append(
                            NameDeviceFlow().apply {
                                label("LABEL_NAME_DEVICE")
                                // A named device passes through. Otherwise ConfigureProduct runs.
                                append(
                                    IsDeviceNamed().apply {
                                        addOutput(RequestParameters.CURRENT_HOME_ID)
                                        addOutput(SharedParameters.deviceMacAddress)
                                        addOutput(RequestParameters.HOME_NOTIFIER)
                                        addBranch(true, Pass())
                                        addBranch(false, ConfigureProduct().apply { label = "LABEL_SELECT_ROOM" })
                                    },
                                )
                            },
                        )
                    },
                )
            },
        )

        // Finishes whichever Activity the interactor holds at that moment. While it is paused the
        // reference is null, so the safe call does nothing.
        val cancelInstallTask: () -> Unit = { interactorImpl.activity?.finish() }

        workflow.apply {
            append(Pass())
            // The module-specific block from the configuration looked up earlier runs after the
            // whole configuration flow and before Exit.
            append(installConfiguration.createBlock())
            append(Exit(cancelInstallTask))
        }

        // block verification
        BlockViewCheckVisitor(interactorImpl.blockViewManager).also {
            // The visitor walks the tree only after the final append, so it also covers the module
            // block and Exit. throwIfMissing is then called on the visitor, and this all runs
            // before validate and start.
            workflow.accept(it)
        }.throwIfMissing()

        // Validation
        workflow.validate()

        // Start the workflow
        workflow.start(interactorImpl.baseContext)

        // Link the backpress button
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and tied to this Activity's lifecycle, so back
                // presses go to the view manager's goBack while it is active.
                override fun handleOnBackPressed() {
                    (interactor as SoftwareInstallInteractorImpl).blockViewManager.goBack()
                }
            },
        )
    }

    /**
     * onDestroy
     *
     * Cancels the current block of the workflow.
     */
    public override fun onDestroy() {
        // Cancels only the block the shared context reports as current. This relies on baseContext
        // having been assigned in onCreate.
        super.onDestroy()
        (interactor as SoftwareInstallInteractorImpl).baseContext.currentBlock.cancel()
    }

    /**
     * onPause
     *
     * Clears the reference to this Activity held by the Interactor
     */
    override fun onPause() {
        super.onPause()
        (interactor as SoftwareInstallInteractorImpl).run {
            // The identity check keeps a newer instance that has already resumed from being
            // cleared when an older instance pauses. Together with onResume, this keeps the
            // reference non-null only between resume and pause of the same instance.
            if (activity === this@SoftwareInstallActivity) {
                activity = null
            }
        }
    }

    /**
     * onRequestPermissionsResult
     *
     * Propagates the result to all the listeners
     *
     * @param requestCode Int: The requestCode of the result
     * @param permissions Array(): The permission linked to the result
     * @param grantResults IntArray: The grantResult linked to the result
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (interactor as SoftwareInstallInteractorImpl).run {
            // Every registered listener receives the unchanged request code, permissions and
            // results, in list order.
            activityListeners.forEach {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * onResume
     *
     * Gives this instance to the Interactor and notifies the listeners
     */
    public override fun onResume() {
        super.onResume()
        (interactor as SoftwareInstallInteractorImpl).run {
            // Publishes this instance before notifying listeners, so a listener reacting to
            // onResume finds the interactor already pointing at it.
            activity = this@SoftwareInstallActivity
            activityListeners.forEach {
                it.onResume()
            }
        }
    }

    /**
     * onWindowFocusChanged
     *
     * Propagates the focus change to all the listeners
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        (interactor as SoftwareInstallInteractorImpl).run {
            // Forwards the focus change to each listener in list order after the superclass
            // handles it.
            activityListeners.forEach {
                it.onWindowFocusChanged(hasFocus)
            }
        }
    }
}
