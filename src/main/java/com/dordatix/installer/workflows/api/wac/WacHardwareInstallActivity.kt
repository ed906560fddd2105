/*
 * Hosts the WAC hardware installer. It reads a module type and install mode from the launching
 * intent, looks up that module's configuration, and builds a workflow of blocks shown through a
 * WacHardwareInstallerViewManager. onCreate must keep its order: it stores a fresh BaseContext on
 * the interactor, then builds and registers the view manager, and only then fills the context's
 * parameter container. The workflow is checked against the registered views, validated and started
 * on that context. Later lifecycle callbacks keep the interactor's activity reference current and
 * forward events to its listeners.
 */
package com.dordatix.installer.workflows.api.wac

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.dordatix.android.wifi.WifiManagerCompat
import com.dordatix.base.model.module.ModuleType
import com.dordatix.zallevex.R
import com.dordatix.installer.android.block.reset.ResetParameters
import com.dordatix.installer.android.parameters.InstallerParameters
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor
import com.dordatix.installer.block.error.analytic.FinishInstallation
import com.dordatix.installer.block.error.analytic.StartInstallation
import com.dordatix.installer.block.utils.Exit
import com.dordatix.installer.block.utils.Pass
import com.dordatix.installer.block.utils.ProvideParameters
import com.dordatix.installer.data.InstallerInfo
import com.dordatix.installer.netcom.android.parameters.NetcomParameters
import com.dordatix.installer.parameters.AnalyticParameters
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.installer.wac.WacParameters
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallContract.InstallType
import com.dordatix.installer.workflows.api.wac.configuration.DefaultWacBlockViewControllers
import com.dordatix.installer.workflows.api.wac.configuration.WacHardwareInstallConfiguration
import com.dordatix.workflow.Workflow
import com.dordatix.workflow.context.BaseContext
import com.dordatix.workflow.parameters.AnyParameter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WacHardwareInstallActivity: Hilt_WacHardwareInstallActivity() {

    /**
     * Exposes the injected implementation through the contract interface. Every method below casts
     * it back to WacHardwareInstallInteractorImpl to reach its mutable fields.
     */
    val interactor: WacHardwareInstallContract.Interactor
        get() {
            return wacHardwareInstallInteractor
        }

    /**
     * Hilt fills this during super.onCreate, so nothing may read it before that call.
     */
    @Inject
    lateinit var wacHardwareInstallInteractor: WacHardwareInstallInteractorImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_activity_install)

        // Without an explicit extra, the module type is taken from the suffix of the reconfigure action
        val moduleType: ModuleType = intent.extras?.get("com.dordatix.kit.EXTRA_MODULE_TYPE") as? ModuleType
            ?: ModuleType.entries.first { it.value == intent.action?.substringAfter("com.dordatix.kit.ACTION_CONFIGURE_WIFI_") }

        // An action with the reconfigure prefix always wins. Otherwise the BUNDLE_INSTALL_TYPE
        // extra is used, or FULL_INSTALL when that extra is absent. An extra of any other type
        // makes the cast throw ClassCastException.
        val installType: InstallType = if (intent.action?.startsWith("com.dordatix.kit.ACTION_CONFIGURE_WIFI_") == true) {
            InstallType.RECONFIGURE
        } else {
            (intent.extras?.get("BUNDLE_INSTALL_TYPE") ?: InstallType.FULL_INSTALL) as InstallType
        }

        val toolbar = findViewById<Toolbar>(R.id.default_installer_activity_toolbar)
        setSupportActionBar(toolbar)

        val interactor = this.interactor as WacHardwareInstallInteractorImpl
        val containerGroup = findViewById<ViewGroup>(R.id.installer_content)
        // Each onCreate makes a new BaseContext. The parameter container is later taken from it
        // and the workflow starts on it, so this assignment must come before both.
        interactor.baseContext = BaseContext()

        // If no ModuleType matched the extra or the action suffix, first has already thrown
        // NoSuchElementException above. If the resolved type has no entry in the map, checkNotNull
        // throws IllegalStateException naming that type.
        val installConfiguration = interactor.installConfigurations[moduleType]
        checkNotNull(installConfiguration) { "installConfiguration not provided for ${moduleType.name}" }
        // Registers every view-to-controller pair from DefaultWacBlockViewControllers on the new
        // manager. The unchecked casts to Class<BlockView> let pairs of different types go through
        // one registerView call.
        WacHardwareInstallerViewManager(
            this,
            containerGroup,
            toolbar,
            AppCompatResources.getDrawable(this, R.drawable.nui_ic_back)
        ).also { viewManager ->
            DefaultWacBlockViewControllers.viewControllers.forEach { (blockViewClass, implementationClass) ->
                viewManager.registerView(blockViewClass as Class<BlockView>, implementationClass as Class<BlockView>)
            }
            // This is stored before the parameters step, so the Exit blocks and the back handler
            // below find it already set.
            interactor.blockViewManager = viewManager
        }.also {
            // Here `it` is the view manager. The container is kept on the interactor and handed to
            // ProvideParameters, so every value below must be set before the workflow starts.
            interactor.paramContainer = interactor.baseContext.parameters.also { paramContainer ->
                paramContainer.setValue(BlockViewManager.PARAMETER, it)
                paramContainer.setValue(InstallerParameters.applicationContext, applicationContext)
                paramContainer.setValue(InstallerParameters.activity, this)
                paramContainer.setValue(RequestParameters.DEVICE_CLIENT_API, interactor.deviceClient)
                paramContainer.setValue(RequestParameters.GLOBAL_DISPATCHER, interactor.globalDispatcher)
                paramContainer.setValue(WacParameters.WAC_MANAGER, interactor.wacManager)
                paramContainer.setValue(NetcomParameters.netcomManager, interactor.netcomManager)
                paramContainer.setValue(NetcomParameters.installNetcomKits, listOf(interactor.netcomKit))
                paramContainer.setValue(AnalyticParameters.installModuleTypes, listOf(moduleType.value))
                // The contract's RECONFIGURE becomes RECONFIGURE_WIFI, and FULL_INSTALL becomes
                // NORMAL.
                val installerInstallType = when (installType) {
                    InstallType.RECONFIGURE -> InstallerInfo.InstallType.RECONFIGURE_WIFI
                    else -> InstallerInfo.InstallType.NORMAL
                }
                paramContainer.setValue(SharedParameters.installerInfo, InstallerInfo.Builder().apply {
                    this.moduleType = moduleType.value
                    this.installType = installerInstallType
                }.build())
                // Only NORMAL or RECONFIGURE_WIFI can reach this when, so its throwing branch is
                // never taken here. The id is the prefix followed by the module type's string
                // form; for example, a full install yields "installer_" plus that text.
                paramContainer.setValue(
                    AnalyticParameters.installId, when (installerInstallType) {
                        InstallerInfo.InstallType.NORMAL -> "installer_"
                        InstallerInfo.InstallType.RECONFIGURE_WIFI -> "wifi_configuration_"
                        else -> throw IllegalStateException("installType:$installerInstallType is not support for current analytics")
                    } + moduleType
                )
                paramContainer.setValue(
                    SharedParameters.deviceSupport5GhzWifiNetwork, installConfiguration.isResetRequired()
                )
                paramContainer.setValue(
                    SharedParameters.deviceShouldUnlockNetwork, installConfiguration.isLocationRequired()
                )
                paramContainer.setValue(
                    SharedParameters.wifiManagerCompat, WifiManagerCompat(this)
                )
                paramContainer.setValue(
                    SharedParameters.dordatixDeviceGivenName, installConfiguration.getModelName()
                )
                paramContainer.setValue(
                    WacParameters.UNCONFIGURED_ACCESSORY, installConfiguration.getUnconfiguredAccessory()
                )

                paramContainer.setValue(InstallerParameters.onActivityListeners, interactor.activityListeners)
                paramContainer.setValue(RequestParameters.MGT_CLIENT, interactor.mgtClient)
                paramContainer.setValue(
                    SharedParameters.deviceSupportEmbeddedReset, installConfiguration.isWriteSettingsRequired()
                )
                paramContainer.setValue(
                    NetcomParameters.permissionRequired, installConfiguration.isPermissionRequired()
                )
                // The same configured timeout is written to three parameters: the WAC, netcom and
                // request timeouts.
                paramContainer.setValue(
                    WacParameters.TIMEOUT, installConfiguration.getTimeoutSeconds()
                )
                paramContainer.setValue(
                    NetcomParameters.timeout, installConfiguration.getTimeoutSeconds()
                )
                paramContainer.setValue(
                    RequestParameters.TIMEOUT, installConfiguration.getTimeoutSeconds()
                )
                paramContainer.setValue(
                    ResetParameters.resetImage, installConfiguration.getResetImage()
                )
                emptyMap<AnyParameter<Any>, Any>().forEach { parameter ->
                    paramContainer.setValue(
                        parameter.key, parameter.value
                    )
                }
            }
        }

        // The when covers both enum values, so it needs no else. Both flows place the install
        // block, a Pass and a nested success workflow between StartInstallation and
        // FinishInstallation, and ProvideParameters receives the container before any other block.
        val workflow: Workflow = when (installType) {
            InstallType.FULL_INSTALL -> {
                Workflow().apply {
                    append(ProvideParameters(interactor.paramContainer))
                    append(StartInstallation())
                    append(Workflow().apply {
                        label("LABEL_HARDWARE_CONFIGURATION")
                        append(installConfiguration.getInstallBlock())
                        label("LABEL_CHOOSE_INSTALLATION")
                        append(Pass())
                        append(Workflow().apply {
                            append(installConfiguration.getSuccessBlock())
                        })
                    })
                    append(FinishInstallation())
                    // A full install ends through goBackTo, which sets RESULT_OK with the module
                    // type's value as an extra and finishes the activity on the main thread.
                    append(Exit {
                        interactor.blockViewManager.goBackTo(moduleType)
                    })
                }
            }

            InstallType.RECONFIGURE -> {
                Workflow().apply {
                    append(ProvideParameters(interactor.paramContainer))
                    append(StartInstallation())
                    append(Workflow().apply {
                        label("LABEL_HARDWARE_CONFIGURATION")
                        append(installConfiguration.getInstallBlock())
                        label("LABEL_CHOOSE_INSTALLATION")
                        append(Pass())
                        append(Workflow().apply {
                            append(installConfiguration.getSuccessBlock())
                        })
                        // Only the reconfigure flow runs the configuration's reset block, placed
                        // after the success sub-workflow.
                        append(installConfiguration.getResetBlock())
                    })
                    append(FinishInstallation())
                    // Reconfigure ends with the manager's goBack rather than goBackTo, so this
                    // code sets no result extra.
                    append(Exit {
                        interactor.blockViewManager.goBack()
                    })
                }
            }
        }

        // The visitor first walks the whole workflow tree with the view manager, and
        // throwIfMissing runs only after that walk. Both happen before validate and start, so an
        // exception here stops onCreate before any block begins.
        BlockViewCheckVisitor(interactor.blockViewManager).also { checkVisitor ->
            workflow.accept(checkVisitor)
            checkVisitor.throwIfMissing()
        }
        workflow.validate()
        workflow.start(interactor.baseContext)
        // The callback is tied to this activity's lifecycle and always enabled, so every back
        // press goes to the view manager's goBack instead of the default handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (this@WacHardwareInstallActivity.interactor as WacHardwareInstallInteractorImpl).blockViewManager.goBack()
            }
        })
    }

    /**
     * Cancels the block the context is currently running when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (interactor as WacHardwareInstallInteractorImpl).baseContext.currentBlock.cancel()
    }

    /**
     * Clears the reference only if it still points to this instance. This way an older instance
     * that pauses does not clear one that already set itself in onResume.
     */
    override fun onPause() {
        super.onPause()
        (interactor as WacHardwareInstallInteractorImpl).also { interactorImpl ->
            if (interactorImpl.activity == this) {
                interactorImpl.activity = null
            }
        }
    }

    /**
     * Forwards the result unchanged to every listener, in list order.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (interactor as WacHardwareInstallInteractorImpl).activityListeners.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Registers this instance as the current activity before the listeners receive onResume.
     */
    override fun onResume() {
        super.onResume()
        (interactor as WacHardwareInstallInteractorImpl).apply {
            activity = this@WacHardwareInstallActivity
        }
        (interactor as WacHardwareInstallInteractorImpl).activityListeners.forEach {
            it.onResume()
        }
    }

    /**
     * Focus changes also go to every listener.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        (interactor as WacHardwareInstallInteractorImpl).activityListeners.forEach {
            it.onWindowFocusChanged(hasFocus)
        }
    }
}
