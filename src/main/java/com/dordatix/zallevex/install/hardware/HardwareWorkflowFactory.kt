/*
 * Assembles the step graphs that drive a hardware product install from a phone. The steps cover
 * permission and radio checks, WAC Wi-Fi setup, Netcom search and connect, device login with an
 * optional firmware update, and routing on install status. They also cover Wi-Fi selection and
 * join, and country and time-zone setup. Each builder returns a new Workflow whose blocks are
 * chained with append, forked per result case with addBranch or withDefaultBranch, and tied
 * together by label strings that goTo and GoToBlock point at. Exceptions inside a section are
 * routed through watch or addWatcher to handler workflows, mostly from
 * HardwareErrorWorkflowFactory, that end by jumping to LABEL_TOUCH_STATION or a retry label.
 */
package com.dordatix.zallevex.install.hardware

import com.dordatix.zallevex.install.hardware.connected.NetcomConnected
import com.dordatix.zallevex.install.hardware.outro.HardwareOutro
import com.dordatix.zallevex.install.hardware.product_install.loading.ShowPelbeRioLoading
import com.dordatix.zallevex.install.hardware.reset.ShowProductReboot
import com.dordatix.zallevex.install.hardware.reset.access.HasAccessToZalleVex
import com.dordatix.zallevex.install.hardware.search.NetcomSearchDisableCache
import com.dordatix.zallevex.install.hardware.search.NetcomSearchShouldUseCache
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.ExplainActivation
import com.dordatix.installer.android.block.activation.PhoneResourceActivationFlow
import com.dordatix.installer.android.block.activation.ShowSettingActivation
import com.dordatix.installer.android.block.bluetooth.check.CanInstallOverBluetooth
import com.dordatix.installer.android.block.bluetooth.check.CheckBluetoothStatus
import com.dordatix.installer.android.block.bluetooth.turnon.ShowEnableBluetoothNativeDialog
import com.dordatix.installer.android.block.invitation.RequestInvitation
import com.dordatix.installer.android.block.location.CheckPhoneLocationStatus
import com.dordatix.installer.android.block.location.EnableLocationService
import com.dordatix.installer.android.block.location.StartLocationTracker
import com.dordatix.installer.android.block.permissions.AskPermission
import com.dordatix.installer.android.block.permissions.CheckPermissions
import com.dordatix.installer.android.block.permissions.ExplainPermission
import com.dordatix.installer.android.block.permissions.PermissionRequest
import com.dordatix.installer.android.block.permissions.ShowPermissionError
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHome
import com.dordatix.installer.android.block.show_text.ShowText
import com.dordatix.installer.android.block.targetapi.TargetApi
import com.dordatix.installer.android.block.timezone.GetDefaultTimeZone
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfiguration
import com.dordatix.installer.android.block.wifi.AskSelectWifi
import com.dordatix.installer.android.block.wifi.AskValidWifi
import com.dordatix.installer.android.block.wifi.ShowWifiLoading
import com.dordatix.installer.android.block.wifipassword.AskWifiPassword
import com.dordatix.installer.android.block.wifipassword.ClearWifiPassword
import com.dordatix.installer.android.parameters.InstallerParameters
import com.dordatix.installer.block.utils.Exit
import com.dordatix.installer.block.utils.Pass
import com.dordatix.installer.netcom.android.block.NetcomBtClose
import com.dordatix.installer.netcom.android.block.NetcomChallenge
import com.dordatix.installer.netcom.android.block.NetcomCheckNetwork
import com.dordatix.installer.netcom.android.block.NetcomClose
import com.dordatix.installer.netcom.android.block.NetcomConnect
import com.dordatix.installer.netcom.android.block.NetcomSearch
import com.dordatix.installer.netcom.android.block.NetcomWaitForConnect
import com.dordatix.installer.netcom.android.block.NetcomWifiDisconnect
import com.dordatix.installer.netcom.android.block.NetcomWifiRelease
import com.dordatix.installer.netcom.android.block.connect.NetcomStartDhcp
import com.dordatix.installer.netcom.android.block.connect.NetcomWifiJoin
import com.dordatix.installer.netcom.android.block.firmware.SendFirmware
import com.dordatix.installer.netcom.android.block.ieget.NetcomGetMac
import com.dordatix.installer.netcom.android.block.ieget.NetcomGetNetwork
import com.dordatix.installer.netcom.android.block.ieget.NetcomGetSecret
import com.dordatix.installer.netcom.android.block.search.NetcomScanWifi
import com.dordatix.installer.netcom.android.block.search.NetcomWifiInit
import com.dordatix.installer.netcom.android.block.search.NetcomWifiProbe
import com.dordatix.installer.netcom.android.block.setie.GetCountryCode
import com.dordatix.installer.netcom.android.block.setie.NetcomSetCountryInfo
import com.dordatix.installer.netcom.android.block.setie.NetcomSetNetwork
import com.dordatix.installer.netcom.android.block.setie.NetcomSetTimeZone
import com.dordatix.installer.netcom.android.block.utils.NetcomOver
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException
import com.dordatix.installer.netcom.android.parameters.NetcomParameters
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.block.deviceapi.DeviceLogin
import com.dordatix.installer.request.android.block.firmware.DownloadFirmware
import com.dordatix.installer.request.android.block.firmware.IsFirmwareUpdateNeeded
import com.dordatix.installer.request.android.block.reset.DeviceBackendReset
import com.dordatix.installer.request.android.block.reset.GetInstallStatus
import com.dordatix.installer.request.android.interruption.ShowRequestInstallError
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException
import com.dordatix.installer.request.android.interruption.exception.PelbeRioException
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.installer.wac.RaiseException
import com.dordatix.installer.wac.WacParameters
import com.dordatix.installer.wac.block.ConfigureProductWithWac
import com.dordatix.installer.wac.block.InitWacErrorCount
import com.dordatix.installer.wac.block.dhcp.DHCPExplanation
import com.dordatix.installer.wac.block.error.IsWacError
import com.dordatix.installer.wac.block.error.ShowWacError
import com.dordatix.installer.wac.block.warn.PleaseSelectDialogWarning
import com.dordatix.installer.wac.block.writesettings.WriteSettings
import com.dordatix.installer.workflows.android.CheckAndExplainPermissionsFlow
import com.dordatix.installer.wac.WirelessAccessoryConfiguration
import com.dordatix.lib_netcom_bt.iap.BtIapKit
import com.dordatix.netcom.NetcomKit
import com.google.common.collect.ImmutableList
import com.dordatix.workflow.BaseSwitchBlock
import com.dordatix.workflow.Block
import com.dordatix.workflow.Workflow
import com.dordatix.workflow.labels.GoToBlock

/**
 * Instance builders need errorWorkflowFactory for their failure sub-workflows and btIapKit for the
 * NetcomOver step. The companion builders use neither, so they can be called without an instance.
 */
class HardwareWorkflowFactory(val errorWorkflowFactory: HardwareErrorWorkflowFactory, netcomKit: NetcomKit, val btIapKit: BtIapKit) {
    val netcomKit: NetcomKit = netcomKit

    companion object {
        @JvmStatic
        fun buildWacWorkflow(): Workflow {
            // Outer wrapper that receives the single wacConfig section at the end; the Exception
            // watch is registered on wacConfig, not on this wrapper.
            val wacWorkflow = Workflow()

            // WAC WORKFLOW : we are in the wifi wac case. The steps are appended below, so the
            // section starts empty (WirelessAccessoryConfiguration builds the same steps itself).
            val wacConfig = Workflow()
            // The section lists the accessory, WAC manager and activity keys with addOutput and
            // the device MAC with addInput. These are four of the keys that
            // ConfigureProductWithWac lists below; selectedWifi and wifiPassword are listed only
            // on that block.
            wacConfig.addOutput(WacParameters.UNCONFIGURED_ACCESSORY)
            wacConfig.addOutput(WacParameters.WAC_MANAGER)
            wacConfig.addOutput(InstallerParameters.activity)
            wacConfig.addInput(SharedParameters.deviceMacAddress)

            // Appended first, so it runs once per entry into the section. The LABEL_TOUCH_STATION
            // and wac-label-* labels set later in this section all sit after it.
            val wacErrorInit = InitWacErrorCount()
            wacErrorInit.addInput(WacParameters.WAC_RETRY_COUNT)
            wacConfig.append(wacErrorInit)

            val wacLocationPermissions = listOf(PermissionRequest.WacPermission)
            val wacCheckLocationPermission = CheckAndExplainPermissionsFlow()
            // GoToBlock and goTo below name this label, so after the user answers the prompt the
            // permission check runs again. ShowPermissionError also carries this same label
            // string.
            wacCheckLocationPermission.label("wac-label-check-permission")
            val wacCheckLocationPermissionBlock = CheckPermissions(wacLocationPermissions)
            // ALL_PERMISSIONS_GRANTED passes straight through. SOME_PERMISSION_NOT_GRANTED runs
            // explain and then ask, and the explain workflow's trailing goTo returns to the check,
            // so every path in that branch ends by jumping back to CheckPermissions.
            wacCheckLocationPermissionBlock.addBranch(CheckPermissions.Case.ALL_PERMISSIONS_GRANTED, Pass())
            wacCheckLocationPermissionBlock.addBranch(CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED, explainPermissionBlock(
                    ExplainPermission().also { explainpermission -> explainpermission.label = "LABEL_TOUCH_STATION" },
                    AskPermission().also { askPermission -> askPermission.addBranch(AskPermission.Case.PERMISSION_GRANTED,
                            GoToBlock("wac-label-check-permission", false)) }.addBranch(
                            AskPermission.Case.PERMISSION_NOT_GRANTED,
                            ShowPermissionError().also { it.label = "wac-label-check-permission" })
            ).goTo("wac-label-check-permission", false))

            wacCheckLocationPermission.append(wacCheckLocationPermissionBlock)
            wacConfig.append(wacCheckLocationPermission)

            // Location ON passes and OFF runs EnableLocationService. NOT_AVAILABLE shows a text
            // and then raises, and the Exception watch added to wacConfig after the WAC block
            // turns that into a jump to LABEL_TOUCH_STATION.
            val locationCheck = CheckPhoneLocationStatus()
                    .addBranch(CheckPhoneLocationStatus.Case.ON, Pass()).addBranch(CheckPhoneLocationStatus.Case.OFF,
                            EnableLocationService()
                                    .also { enableLocationService -> enableLocationService.label = "LABEL_TOUCH_STATION" }
                    ).addBranch(CheckPhoneLocationStatus.Case.NOT_AVAILABLE,
                    Workflow().append(
                            ShowText("TODO: handle location service not available on current phone")
                    ).append(
                            RaiseException()
                    )
                    )
            wacConfig.append(locationCheck)

            // Marks the Wi-Fi prompts. The same string is set on AskWifiPassword and on the
            // PleaseSelectDialogWarning shown by the TargetApi switch. In this section three
            // blocks carry LABEL_TOUCH_STATION: the permission explanation, EnableLocationService
            // and AskValidWifi.
            wacConfig.label("wac-label-ask-wifi")
            wacConfig.append(AskValidWifi().also {
                askValidWifi -> askValidWifi.label = "LABEL_TOUCH_STATION"
            })

            wacConfig.append(AskWifiPassword().also {
                askWifiPassword -> askWifiPassword.label = "wac-label-ask-wifi"
            })

            // Only CompareResult.LOWER continues without a prompt. Every other comparison result
            // falls to the default branch and shows PleaseSelectDialogWarning.
            wacConfig.append(
                    TargetApi().addBranch(TargetApi.CompareResult.LOWER, Pass())
                            .withDefaultBranch(PleaseSelectDialogWarning().also {
                                pleaseSelectDialogWarning -> pleaseSelectDialogWarning.label = "wac-label-ask-wifi"
                            }
                            )
            )

            // Switches on the WAC outcome. The state is preset to PROCESSING, which has no branch
            // registered, so a block still in that state takes the default branch below.
            val wacBlock = ConfigureProductWithWac().apply {
                state = ConfigureProductWithWac.State.PROCESSING
                addOutput(InstallerParameters.activity)
                addOutput(SharedParameters.selectedWifi)
                addOutput(SharedParameters.wifiPassword)
                addOutput(WacParameters.UNCONFIGURED_ACCESSORY)
                addOutput(WacParameters.WAC_MANAGER)
                addInput(SharedParameters.deviceMacAddress)
                // WAC_ERROR is registered for the ERROR case only. ShowWacError, inside that
                // branch, lists the same key with addOutput.
                addParameterForCase(WacParameters.WAC_ERROR, ConfigureProductWithWac.State.ERROR)
                // The DHCP-disabled and write-settings cases show their explanation and then
                // raise. The Exception watch on wacConfig then sends the flow back to
                // LABEL_TOUCH_STATION for another attempt.
                addBranchChecked(ConfigureProductWithWac.State.DHCP_DISABLED_ON_NETWORK, Workflow().append(DHCPExplanation()).append(RaiseException()))
                addBranchChecked(ConfigureProductWithWac.State.MUST_ENABLE_WRITE_SETTINGS, Workflow().append(WriteSettings().also { writeSettings ->
                    writeSettings.addOutput(InstallerParameters.activity)
                    writeSettings.addOutput(InstallerParameters.onActivityListeners)
                }).append(RaiseException()))
                // SUCCESS is the only case that continues without raising.
                // DHCP_DISABLED_ON_NETWORK, MUST_ENABLE_WRITE_SETTINGS, ERROR and the default
                // branch all end in RaiseException.
                addBranchChecked(ConfigureProductWithWac.State.SUCCESS, Pass())
                // On ERROR, IsWacError true runs ClearWifiPassword, which lists wifiPassword with
                // both addOutput and addInput. False leaves the password alone, and both paths
                // then show the error and raise.
                addBranchChecked(ConfigureProductWithWac.State.ERROR,
                    Workflow().append(
                        IsWacError().also { isWacError ->  isWacError.addBranch(true,
                            ClearWifiPassword().apply {
                                addOutput(SharedParameters.wifiPassword)
                                addInput(SharedParameters.wifiPassword)
                            }).addBranch(false, Pass()) }
                    ).append(
                        ShowWacError().also { showWacError ->
                            showWacError.label = null
                            // ShowWacError lists WAC_ERROR, the key registered for this ERROR
                            // case, and WAC_RETRY_COUNT, the key InitWacErrorCount listed at the
                            // start of the section. Its label is set to null just above.
                            showWacError.addOutput(WacParameters.WAC_ERROR)
                            showWacError.addInput(WacParameters.WAC_RETRY_COUNT)
                        }

                    ).append(
                            RaiseException()
                    )
                )
                // Catches every state without its own branch, including the preset PROCESSING, and
                // raises so the section watch restarts the flow.
                withDefaultBranch(Workflow().append(
                        ShowText("TODO: handle wac error")
                ).append(
                        RaiseException()
                ))
            }

            // Appended last, so it runs only after permissions, location, the Wi-Fi choice, the
            // password and the API-level check have all gone through.
            wacConfig.append(wacBlock)


            // in WAC case, on Exception we want to go to "LABEL_TOUCH_STATION"
            wacConfig.watches.put(Exception::class.java, Workflow().goTo("LABEL_TOUCH_STATION", true))

            // The Exception entry lives in wacConfig.watches, so it covers the steps appended to
            // wacConfig and not the outer wrapper itself.
            wacWorkflow.append(wacConfig)


            return wacWorkflow
        }

        @JvmStatic
        fun buildPhoneChecksWorkflow(): Workflow {
            // Holds the permission check followed by activation of the phone's Bluetooth and
            // location. Permissions come first, so the activation prompts are reached only through
            // the granted path.
            val phoneChecksWorkflow = Workflow()
            // Set before the permission switch, so both the granted and refused paths of
            // AskPermission jump back and check the permissions again.
            phoneChecksWorkflow.label("LABEL_CHECK_PERMISSION")
            // Bluetooth-install and home-location permissions are checked as one set;
            // SOME_PERMISSION_NOT_GRANTED sends the flow into the explain and ask path.
            val permissions = listOf(PermissionRequest.BluetoothInstallPermission, PermissionRequest.HomeLocationPermission)
            val checkPermissionBlock = CheckPermissions(permissions).addBranch(
                CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED,
                explainPermissionBlock(
                    ExplainPermission().also { explainPermission ->
                        explainPermission.label = "LABEL_INTRODUCTION"
                    },
                    AskPermission().also { askPermission ->
                        askPermission.addBranch(AskPermission.Case.PERMISSION_GRANTED, GoToBlock("LABEL_CHECK_PERMISSION", false))
                            .addBranch(
                                AskPermission.Case.PERMISSION_NOT_GRANTED,
                                Workflow().append(
                                    ShowPermissionError().also { showPermissionError ->
                                        showPermissionError.label = "LABEL_CHECK_PERMISSION"
                                    }
                                ).goTo("LABEL_CHECK_PERMISSION", false)
                            )

                    }
                )
            ).addBranch(CheckPermissions.Case.ALL_PERMISSIONS_GRANTED, Pass())
            phoneChecksWorkflow.append(checkPermissionBlock)

            // This fixed list holds both activation types, so both if blocks below always run,
            // Bluetooth first. PhoneResourceActivationFlow therefore receives the Bluetooth
            // sub-flow and then the location sub-flow.
            val phoneChecksBranching = ImmutableList.of(
                ActivationType.Bluetooth,
                ActivationType.Location
            )

            val phoneResourceActivationFlow = PhoneResourceActivationFlow()

            if (phoneChecksBranching.contains(ActivationType.Bluetooth)) {
                val btActivationFlow = Workflow()
                // askToTurnOnBtFlow ends with a goTo to this label, and the settings fallback
                // carries the same string. Bluetooth status is therefore checked again after each
                // attempt to turn it on.
                btActivationFlow.label("LABEL_CHECK_BT_STATUS")
                val askToTurnOnBtFlow = Workflow()
                // Sequence when Bluetooth is off: explain, open the system enable dialog, then
                // check the status a second time. If it is still not ON, the Bluetooth settings
                // prompt is shown before the jump back.
                askToTurnOnBtFlow
                    .append(ExplainActivation().also { it.label = "LABEL_INTRODUCTION" })
                    .append(ShowEnableBluetoothNativeDialog().also { showEnableBluetoothNativeDialog ->
                        showEnableBluetoothNativeDialog.addOutput(InstallerParameters.activity)
                        showEnableBluetoothNativeDialog.addOutput(InstallerParameters.onActivityListeners)
                    })
                    .append(
                        Workflow().append(
                            CheckBluetoothStatus().addBranch(
                                CheckBluetoothStatus.Case.ON,
                                Pass()
                            ).withDefaultBranch(showSettingsForActivation(ActivationType.Bluetooth, "LABEL_CHECK_BT_STATUS"))
                        )
                    )
                    .goTo("LABEL_CHECK_BT_STATUS", false)
                // Outer check: ON skips the whole prompt sequence, and any other status runs
                // askToTurnOnBtFlow.
                val btCheck = CheckBluetoothStatus()
                    .addBranch(CheckBluetoothStatus.Case.ON, Pass())
                    .withDefaultBranch(askToTurnOnBtFlow)
                btActivationFlow.append(Workflow().append(btCheck))
                phoneResourceActivationFlow.append(btActivationFlow)
            }
            if (phoneChecksBranching.contains(ActivationType.Location)) {
                val locActivationFlow = Workflow()
                locActivationFlow.label("LABEL_CHECK_LOCATION_STATUS")
                // Location has no explain step and no native dialog here. Any status other than ON
                // opens the location settings prompt directly, and no goTo follows it.
                val locCheck = CheckPhoneLocationStatus()
                    .addBranch(CheckPhoneLocationStatus.Case.ON, Pass())
                    .withDefaultBranch(
                        ShowSettingActivation(ActivationType.Location).also { showSettingActivation ->
                            showSettingActivation.label = "LABEL_INTRODUCTION"
                        }

                    )
                locActivationFlow.append(locCheck)
                phoneResourceActivationFlow.append(locActivationFlow)
            }

            phoneChecksWorkflow.append(phoneResourceActivationFlow)
            return phoneChecksWorkflow
        }

        @JvmStatic
        fun buildBluetoothCloseWorkflow(): Workflow {
            // CanInstallOverBluetooth picks how the link is closed. True uses NetcomBtClose, which
            // lists netcomService, and false uses NetcomClose.
            return Workflow()
                .append(
                    CanInstallOverBluetooth()
                        .addBranch(true, NetcomBtClose().also { it.addOutput(NetcomParameters.netcomService) })
                        .addBranch(false, NetcomClose())
                )
        }


        /**
         * Build the invitation workflow.
         *
         * @return the installer workflow
         */
        @JvmStatic
        fun buildInvitationWorkflow(
            label: String,
            installRunnable: HardwareInstallRunnable,
            disconnectBt: Boolean
        ): Workflow {
            // The caller's label is set on RequestInvitation. buildCheckUserAccessWorkflow passes
            // LABEL_SHOULD_RESET_DEVICE_HOME, the same string it sets just before
            // ShouldResetDeviceHome.
            val workflow = Workflow()
                .append(
                    RequestInvitation().also { requestInvitation ->
                        requestInvitation.label = label
                    })
            // When disconnectBt is true, the link is closed before Exit. Exit receives the
            // installRunnable that the caller handed in.
            if (disconnectBt) {
                workflow.append(buildBluetoothCloseWorkflow())
            }
            workflow.append(Exit(installRunnable))
            return workflow
        }

        /**
         * Wraps one ShowSettingActivation, carrying the given label, in its own Workflow. It is
         * used as the default branch of the second Bluetooth status check.
         */
        private fun showSettingsForActivation(activationType: ActivationType, label: String): Workflow {
            return Workflow().append(
                ShowSettingActivation(activationType).also { showSettingActivation -> showSettingActivation.label = label })
        }

        /**
         * askBlock is typed as BaseSwitchBlock so callers can pass an AskPermission that already
         * has its branches set. The explain step is appended before it.
         */
        private fun explainPermissionBlock(explainBlock: ExplainPermission, askBlock: BaseSwitchBlock<*>): Workflow {
            return Workflow().append(explainBlock).append(askBlock)
        }
    }

    /**
     * KEEP_CONFIG only shows the Wi-Fi loading screen. RESET_CONFIG builds a new scan, select and
     * join graph on every call.
     */
    fun buildKeepNetworkConfigWorkflow(): Workflow {
        return Workflow().append(
            AskKeepExistingNetworkConfiguration().also { askKeepExistingNetworkConfiguration ->
                askKeepExistingNetworkConfiguration.addOutput(SharedParameters.selectedWifi)
            }.addBranch(AskKeepExistingNetworkConfiguration.Case.KEEP_CONFIG,
                ShowWifiLoading()
            ).addBranch(AskKeepExistingNetworkConfiguration.Case.RESET_CONFIG,
                buildWifiConfigurationWorkflow()
            )
        )
    }

    /**
     * Closes the link. If closing throws NetcomInstallException, the watcher runs the disconnected
     * error flow and jumps to LABEL_TOUCH_STATION.
     */
    fun buildNetcomInstallErrorWorkflow(): Workflow {
        return Workflow().append(
            buildBluetoothCloseWorkflow().addWatcher(
                NetcomInstallException::class.java,
                Workflow().append(
                    errorWorkflowFactory.disconnectedWorkflow()
                ).goTo("LABEL_TOUCH_STATION", false)
            )
        )
    }

    /**
     * Runs the backend reset and then the device login. If either step throws PelbeRioException,
     * buildResetWorkflow shows an error and a loading screen and jumps to LABEL_BACKEND_RESET. A
     * failed login is therefore retried from the reset step, not from the login step.
     */
    fun buildBackendResetWorkflow(): Workflow {
        return Workflow()
            .label("LABEL_BACKEND_RESET")
            .append(
                DeviceBackendReset().also { deviceBackendReset ->
                    deviceBackendReset.addOutput(RequestParameters.DEVICE_CLIENT_API)
                }.addWatcher(
                    PelbeRioException::class.java,
                    buildResetWorkflow("LABEL_BACKEND_RESET")
                )
            )
            .label("LABEL_DEVICE_LOGIN")
            .append(
                DeviceLogin().addWatcher(
                    PelbeRioException::class.java,
                    buildResetWorkflow("LABEL_BACKEND_RESET")
                )
            )
    }

    /**
     * HasAccessToZalleVex true closes the link, shows the outro and runs Exit. False asks
     * ShouldResetDeviceHome: true runs the backend reset and login, and false requests an
     * invitation with the Bluetooth link closed. An InstallerRequestException during the access
     * check runs the reset flow back to LABEL_RESET, so the install status is queried again.
     */
    fun buildCheckUserAccessWorkflow(installRunnable: HardwareInstallRunnable): Workflow {
        return Workflow()
            .label("LABEL_CHECK_USER_ACCESS")
            .append(
                HasAccessToZalleVex().also { hasAccessToZalleVex ->
                    hasAccessToZalleVex.addOutput(HardwareInstallParameters.zalleVexApi)
                    hasAccessToZalleVex.addOutput(SharedParameters.deviceMacAddress)
                }.apply { addWatcher(
                    InstallerRequestException::class.java,
                    buildResetWorkflow("LABEL_RESET")
                ) }
                .addBranch(true,
                    Workflow()
                        .append(buildNetcomInstallErrorWorkflow())
                        .append(HardwareOutro())
                        .append(Exit(installRunnable))
                ).addBranch(false,
                    Workflow()
                        .label("LABEL_SHOULD_RESET_DEVICE_HOME")
                        .append(
                            ShouldResetDeviceHome().addBranch(true,
                                buildBackendResetWorkflow()
                            ).addBranch(false,
                                buildInvitationWorkflow("LABEL_SHOULD_RESET_DEVICE_HOME", installRunnable, true)
                            )
                        )
                    )
            )
    }

    fun buildWifiConfigurationWorkflow(): Workflow {
        // Built first because its SEARCH_WIFI case jumps to LABEL_WIFI_CONFIGURATION. The returned
        // workflow sets that label before the scan, so choosing search runs ShowWifiLoading and
        // NetcomScanWifi again.
        val askSelectWifi = AskSelectWifi().addBranch(AskSelectWifi.Case.SEARCH_WIFI,
            GoToBlock("LABEL_WIFI_CONFIGURATION", false)
        ).addBranch(AskSelectWifi.Case.PROBE_WIFI,
            Workflow().append(
                NetcomWifiProbe().also { netcomWifiProbe ->
                    netcomWifiProbe.addOutput(NetcomParameters.netcomService)
                    // PROBE_WIFI: the probe lists selectedWifi with addInput and ssidToProbe with
                    // addOutput. Each error case shows its own probe error and returns to
                    // LABEL_WIFI_CONFIGURATION, and FOUND continues into the join flow appended
                    // after the probe.
                    netcomWifiProbe.addOutput(SharedParameters.ssidToProbe)
                    netcomWifiProbe.addInput(SharedParameters.selectedWifi)
                }.addBranch(NetcomWifiProbe.Case.NOT_FOUND,
                        errorWorkflowFactory.wifiProbeErrorWorkflow(NetcomWifiProbe.Case.NOT_FOUND)
                            .goTo("LABEL_WIFI_CONFIGURATION", false)
                ).addBranch(NetcomWifiProbe.Case.ERR_FATAL,
                    errorWorkflowFactory.wifiProbeErrorWorkflow(NetcomWifiProbe.Case.ERR_FATAL)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
                ).addBranch(NetcomWifiProbe.Case.ERR_HW,
                    errorWorkflowFactory.wifiProbeErrorWorkflow(NetcomWifiProbe.Case.ERR_HW)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
                ).addBranch(NetcomWifiProbe.Case.ERR_MEMORY,
                    errorWorkflowFactory.wifiProbeErrorWorkflow(NetcomWifiProbe.Case.ERR_MEMORY)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
                ).addBranch(NetcomWifiProbe.Case.ERR_UNKNOWN,
                    errorWorkflowFactory.wifiProbeErrorWorkflow(NetcomWifiProbe.Case.ERR_UNKNOWN)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
                ).addBranch(NetcomWifiProbe.Case.FOUND, Pass())
            ).append(
                buildWifiJoinWorkflow()
            )
        ).addBranch(AskSelectWifi.Case.SELECTED_WIFI,
            buildWifiJoinWorkflow()
        ).addBranch(AskSelectWifi.Case.WITHOUT_WIFI,
            Pass()
        )
    // Order: label, loading screen, scan, then the selection switch. Every scan error case listed
    // shows its error flow and jumps back to the label, so the scan repeats. PROBE_WIFI and
    // SELECTED_WIFI each call buildWifiJoinWorkflow, so the two branches hold separate block
    // objects. WITHOUT_WIFI passes with no join.
    return Workflow()
        .label("LABEL_WIFI_CONFIGURATION")
        .append(
            ShowWifiLoading()
        )
        .append(
            NetcomScanWifi().also { netcomScanWifi ->
                netcomScanWifi.addOutput(NetcomParameters.netcomService)
                netcomScanWifi.addInput(SharedParameters.availableWifis)
            }.addBranch(NetcomScanWifi.Case.ERR_FATAL,
                errorWorkflowFactory.wifiScanErrorWorkflow(NetcomScanWifi.Case.ERR_FATAL)
                    .goTo("LABEL_WIFI_CONFIGURATION", false)
            )
            .addBranch(NetcomScanWifi.Case.ERR_HW,
                    errorWorkflowFactory.wifiScanErrorWorkflow(NetcomScanWifi.Case.ERR_HW)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
            )
            .addBranch(NetcomScanWifi.Case.ERR_MEMORY,
                errorWorkflowFactory.wifiScanErrorWorkflow(NetcomScanWifi.Case.ERR_MEMORY)
                    .goTo("LABEL_WIFI_CONFIGURATION", false)
            )
            .addBranch(NetcomScanWifi.Case.ERR_UNKNOWN,
                    errorWorkflowFactory.wifiScanErrorWorkflow(NetcomScanWifi.Case.ERR_UNKNOWN)
                        .goTo("LABEL_WIFI_CONFIGURATION", false)
            )
            .addBranch(NetcomScanWifi.Case.SCAN_SUCCESSFUL, Pass())
        ).append(
            askSelectWifi
        )
    }

    /**
     * Top-level install sequence. It starts location tracking, then reads the MAC and secret, runs
     * the challenge and logs in. It updates firmware if needed, routes on install status, and
     * finally sets the country and time zone. NetcomInstallException shows the disconnected flow.
     * PelbeRioException and InstallerRequestException close the link and show the request error.
     * All three handlers end at LABEL_TOUCH_STATION.
     */
    fun buildInstallWorkflow(installRunnable: HardwareInstallRunnable): Workflow {
        val installWorkflow = Workflow().append(
            StartLocationTracker().also { startLocationTracker ->
                startLocationTracker.addOutput(InstallerParameters.applicationContext)
                startLocationTracker.addOutput(InstallerParameters.onActivityListeners)
                startLocationTracker.addInput(InstallerParameters.locationTracker)
            }
        ).watch(NetcomInstallException::class.java,
            Workflow()
                .append(
                        errorWorkflowFactory.disconnectedWorkflow()
                )
                .goTo("LABEL_TOUCH_STATION", false)
        ).watch(PelbeRioException::class.java,
            Workflow()
                .append(
                        buildBluetoothCloseWorkflow()
                )
                .append(
                        ShowRequestInstallError()
                )
                .goTo("LABEL_TOUCH_STATION", false)
        ).watch(InstallerRequestException::class.java,
            Workflow()
                .append(
                        buildBluetoothCloseWorkflow()
                )
                .append(
                        ShowRequestInstallError()
                )
                .goTo("LABEL_TOUCH_STATION", false)
        ).label("LABEL_CONFIGURATION")
        .append(
                NetcomGetMac()
        ).
        append(
            NetcomGetSecret()
        ).
        append(
            NetcomChallenge().also { netcomChallenge ->
                netcomChallenge.addOutput(NetcomParameters.netcomService)
                // NetcomChallenge lists the firmware and hardware versions with addInput, and
                // IsFirmwareUpdateNeeded lists both with addOutput. The challenge therefore stays
                // ahead of the update check.
                netcomChallenge.addInput(SharedParameters.netcomDeviceFirmwareVersion)
                netcomChallenge.addInput(SharedParameters.netcomDeviceHardwareVersion)
            }
        ).
        append(
                DeviceLogin()
        ).
        append(
                IsFirmwareUpdateNeeded().also { isFirmwareUpdateNeeded ->
            isFirmwareUpdateNeeded.addOutput(RequestParameters.DEVICE_CLIENT_API)
            // In the true branch: download, send, close, reconnect, then goTo LABEL_CONFIGURATION.
            // After that, NetcomGetMac, NetcomGetSecret, the challenge, the login and the update
            // check all run again. The false branch passes on to the status switch.
            isFirmwareUpdateNeeded.addOutput(SharedParameters.netcomDeviceFirmwareVersion)
            isFirmwareUpdateNeeded.addOutput(SharedParameters.netcomDeviceHardwareVersion)
            isFirmwareUpdateNeeded.addInput(RequestParameters.FIRMWARE_URL)
        }.addBranch(true,
            Workflow()
                .append(
                        DownloadFirmware().also { downloadFirmware ->
                        downloadFirmware.addOutput(RequestParameters.FIRMWARE_URL)
                        // FIRMWARE_URL is the key that IsFirmwareUpdateNeeded lists, and
                        // dordatixDeviceFirmware is the key that SendFirmware lists. This step
                        // therefore has to sit between the two.
                        downloadFirmware.addInput(SharedParameters.dordatixDeviceFirmware)
                    }
                )
                .append(
                        SendFirmware().also { sendFirmware ->
                        sendFirmware.retryCount = 0
                        sendFirmware.maxRetryCount = 0
                        sendFirmware.addOutput(NetcomParameters.netcomService)
                        // After sending, the link is closed. CanInstallOverBluetooth true waits
                        // for the device to connect back. False shows the reboot screen, searches,
                        // and connects again with NetcomConnect, which carries
                        // LABEL_TOUCH_STATION.
                        sendFirmware.addOutput(SharedParameters.dordatixDeviceFirmware)
                    }
                )
                .append(
                    NetcomClose()
                )
                .append(
                    Workflow().append(
                        CanInstallOverBluetooth().addBranch(true,
                            NetcomWaitForConnect()
                        )
                        .addBranch(false,
                            Workflow()
                                .append(
                                    ShowProductReboot()
                                )
                                .append(
                                    NetcomSearch()
                                )
                                .append(
                                    NetcomConnect(1).also { netcomconnect ->
                                        netcomconnect.label = "LABEL_TOUCH_STATION"
                                    }
                                )
                        )
                    )
                )
                .goTo("LABEL_CONFIGURATION", true)
        ).addBranch(false, Pass())
        ).
        append(
            Workflow()
                .label("LABEL_RESET")
                .watch(
                    PelbeRioException::class.java,
                    buildResetWorkflow("LABEL_RESET")
                )
                .watch(
                    InstallerRequestException::class.java,
                    buildResetWorkflow("LABEL_RESET")
                )
                .watch(
                    NetcomInstallException::class.java,
                    buildResetWorkflow("LABEL_RESET")
                )
            .append(
                    GetInstallStatus()
                            .also { getInstallStatus -> getInstallStatus.addOutput(RequestParameters.DEVICE_CLIENT_API) }
                            .addBranch(GetInstallStatus.InstallationStatus.USER_HAS_ACCESS, buildCheckUserAccessWorkflow(installRunnable))
                            .addBranch(GetInstallStatus.InstallationStatus.NOT_INSTALLED_NO_RESET, Pass())
                            .addBranch(GetInstallStatus.InstallationStatus.NOT_INSTALLED_NEXT_RESET, buildBackendResetWorkflow())
                            .addBranch(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_EMPTY, buildCheckUserAccessWorkflow(installRunnable))
                            .addBranch(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_NOT_EMPTY, buildCheckUserAccessWorkflow(installRunnable))
            )
            .unwatch(NetcomInstallException::class.java)
            .unwatch(InstallerRequestException::class.java)
            .unwatch(PelbeRioException::class.java)
        )
        .append(
                GetCountryCode().also { getCountryCode ->
                    getCountryCode.addOutput(InstallerParameters.applicationContext)
                    getCountryCode.addInput(SharedParameters.ieCountryInfo)
                }
        ).append(
                NetcomSetCountryInfo().also { netcomSetCountryInfo ->
                    netcomSetCountryInfo.addOutput(NetcomParameters.netcomService)
                    // NetcomSetCountryInfo lists ieCountryInfo with addOutput, the key
                    // GetCountryCode listed with addInput just before, so the lookup must come
                    // before the write. The time-zone pair below keeps the same order for
                    // ieTimeZone.
                    netcomSetCountryInfo.addOutput(SharedParameters.ieCountryInfo)
                }
        ).append(
                GetDefaultTimeZone().also { getDefaultTimeZone -> getDefaultTimeZone.addInput(SharedParameters.ieTimeZone) }
        ).append(
                NetcomSetTimeZone().also { netcomsettimezone ->
                    netcomsettimezone.addOutput(NetcomParameters.netcomService)
                    netcomsettimezone.addOutput(SharedParameters.ieTimeZone)
                }
        ).unwatch(InstallerRequestException::class.java)
            .unwatch(PelbeRioException::class.java)
            .unwatch(NetcomInstallException::class.java)

        // The LABEL_RESET section watches all three exception types with
        // buildResetWorkflow("LABEL_RESET"), so a failure there shows the reset error and queries
        // the status again. USER_HAS_ACCESS and both NO_ACCESS statuses each get their own
        // buildCheckUserAccessWorkflow instance. NOT_INSTALLED_NEXT_RESET runs backend reset and
        // login, and NOT_INSTALLED_NO_RESET passes straight to the country step. The unwatch calls
        // inside that section and at the end pair with these watch calls.
        return installWorkflow
    }

    /**
     * Finds and connects to the product over the Netcom link. Cache use for the search depends on
     * whether an earlier attempt failed.
     */
    fun buildNetcomSearchWorkflow(): Workflow {
        // On NetcomInstallException, NetcomSearchDisableCache lists netcomUseCache with addInput,
        // and NetcomSearchShouldUseCache lists it with addOutput, so a failure feeds the next
        // cache decision before the jump to LABEL_TOUCH_STATION. The second NetcomSearch argument
        // matches the branch value: true in the true branch, false in the false branch.
        val successWorkflow = Workflow()
            .label("LABEL_NETCOM_SEARCH")
            .watch(NetcomInstallException::class.java, Workflow()
                .append(
                    NetcomSearchDisableCache().also { netcomSearchDisableCache -> netcomSearchDisableCache.addInput(HardwareInstallParameters.netcomUseCache) }
                ).append(
                    errorWorkflowFactory.bluetoothErrorWorkflow()
                ).goTo("LABEL_TOUCH_STATION", true)
            ).append(
                NetcomOver(btIapKit)
            ).append(
                NetcomSearchShouldUseCache().also { netcomSearchShouldUseCache -> netcomSearchShouldUseCache.addOutput(HardwareInstallParameters.netcomUseCache)}.addBranch(true,
                    NetcomSearch(false, true).also { netcomSearch -> netcomSearch.label = "LABEL_TOUCH_STATION" }
                ).addBranch(false,
                    NetcomSearch(false, false).also { netcomSearch -> netcomSearch.label = "LABEL_TOUCH_STATION" }
                )
            ).append(
                NetcomConnect(1).also { netcomConnect -> netcomConnect.label = "LABEL_TOUCH_STATION" }
            ).unwatch(NetcomInstallException::class.java)
            .append(
                NetcomConnected().addWatcher(NetcomInstallException::class.java,
                    errorWorkflowFactory.disconnectedWorkflow().goTo("LABEL_TOUCH_STATION", false)
                )
            )

        // NetcomConnected runs after the unwatch and has its own watcher. A failure at that point
        // shows the disconnected flow instead of the Bluetooth search error.
        return successWorkflow
    }

    /**
     * Order: password, loading, join, DHCP, network check, then store. Every listed join, DHCP and
     * network-check error shows its matching error flow and jumps to LABEL_WIFI_CONFIGURATION.
     * That label is also set on AskWifiPassword and before the scan in
     * buildWifiConfigurationWorkflow.
     */
    fun buildWifiJoinWorkflow(): Workflow {
        return Workflow().append(
            AskWifiPassword().also { askWifiPassword ->
                askWifiPassword.label = "LABEL_WIFI_CONFIGURATION"
            }
        ).append(
                ShowWifiLoading()
        ).append(
                NetcomWifiJoin().addBranch(NetcomWifiJoin.Case.ERR_TIMEOUT,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_TIMEOUT).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_BAD_CRYPTO,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_BAD_CRYPTO).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_BAD_PWD,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_BAD_PWD).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_NO_SSID,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_NO_SSID).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_PSK_NEEDED,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_PSK_NEEDED).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_INTERNAL_ERR,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_INTERNAL_ERR).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_LOWRADIO,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_LOWRADIO).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_REJECTED,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_REJECTED).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.ERR_UNKNOWN,
                    errorWorkflowFactory.wifiJoinErrorWorkflow(NetcomWifiJoin.Case.ERR_UNKNOWN).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomWifiJoin.Case.OK, Pass())
        ).append(
                NetcomStartDhcp().addBranch(NetcomStartDhcp.Case.ERR_CHECK_ARP,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.ERR_CHECK_ARP).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.ERR_CHECK_DHCP,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.ERR_CHECK_DHCP).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.ERR_CHECK_DNS,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.ERR_CHECK_DNS).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.ERR_DHCP_TIMEOUT,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.ERR_DHCP_TIMEOUT).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.FAILED,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.FAILED).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.UNKNOWN,
                    errorWorkflowFactory.dhcpErrorWorkflow(NetcomStartDhcp.Case.UNKNOWN).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomStartDhcp.Case.SUCCESS, Pass())

        ).append(
                NetcomCheckNetwork().addBranch(NetcomCheckNetwork.Case.REQUIRE_STATIC_CONFIGURATION,
                    errorWorkflowFactory.networkCheckErrorWorkflow(NetcomCheckNetwork.Case.REQUIRE_STATIC_CONFIGURATION).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomCheckNetwork.Case.VPN_FAILURE,
                    errorWorkflowFactory.networkCheckErrorWorkflow(NetcomCheckNetwork.Case.VPN_FAILURE).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomCheckNetwork.Case.FAIL,
                    errorWorkflowFactory.networkCheckErrorWorkflow(NetcomCheckNetwork.Case.FAIL).goTo("LABEL_WIFI_CONFIGURATION", true)
                ).addBranch(NetcomCheckNetwork.Case.REQUIRE_SET_HTTP_FLAG,
                    Pass()
                ).addBranch(NetcomCheckNetwork.Case.OK,
                    Pass()
                )
        ).append(
                NetcomWifiDisconnect().also { netcomWifiDisconnect ->
                    netcomWifiDisconnect.addOutput(NetcomParameters.netcomService)
                    // REQUIRE_SET_HTTP_FLAG passes exactly like OK, so both reach the disconnect,
                    // set-network and release steps. NetcomSetNetwork lists selectedWifi and
                    // wifiPassword with addOutput.
                    netcomWifiDisconnect.addOutput(SharedParameters.selectedWifi)
                }
        ).append(
                NetcomSetNetwork().also { netcomSetNetwork ->
                    netcomSetNetwork.addOutput(NetcomParameters.netcomService)
                    netcomSetNetwork.addOutput(SharedParameters.selectedWifi)
                    netcomSetNetwork.addOutput(SharedParameters.wifiPassword)
                }
        ).append(
                NetcomWifiRelease().also { netcomWifiRelease -> netcomWifiRelease.addOutput(NetcomParameters.netcomService) }
        )

    }

    /**
     * Reads the network configuration already on the device. NO_CONFIGURATION goes straight to the
     * full Wi-Fi configuration. HAS_CONFIGURATION tries join and DHCP, and every result of those
     * two passes through to NetcomCheckNetwork. The NetcomInstallException watch covers both
     * branches up to the unwatch.
     */
    fun buildNetworkCheckWorkflow(): Workflow {
        return Workflow()
            .watch(NetcomInstallException::class.java,
                Workflow().append(
                    errorWorkflowFactory.disconnectedWorkflow()
                ).goTo("LABEL_TOUCH_STATION", false)
            ).append(
                NetcomWifiInit().also { netcomWifiInit -> netcomWifiInit.addOutput(NetcomParameters.netcomService) }
            ).append(
                NetcomGetNetwork().also { netcomGetNetwork ->
                    netcomGetNetwork.addOutput(NetcomParameters.netcomService)
                    // The three keys are registered for HAS_CONFIGURATION only, the case whose
                    // branch then tries that stored network.
                    netcomGetNetwork.addParameterForCase(SharedParameters.selectedWifi, NetcomGetNetwork.Case.HAS_CONFIGURATION)
                    netcomGetNetwork.addParameterForCase(SharedParameters.wifiPassword, NetcomGetNetwork.Case.HAS_CONFIGURATION)
                    netcomGetNetwork.addParameterForCase(SharedParameters.networkStaticConfiguration, NetcomGetNetwork.Case.HAS_CONFIGURATION)
                }.addBranch(NetcomGetNetwork.Case.HAS_CONFIGURATION,
                    Workflow().append(
                        NetcomWifiJoin().withDefaultBranch(Pass())

                    ).append(
                            NetcomStartDhcp().withDefaultBranch(Pass())
                    ).append(
                            NetcomCheckNetwork().also { netcomCheckNetwork ->
                            netcomCheckNetwork.addBranchChecked(NetcomCheckNetwork.Case.OK,
                                buildKeepNetworkConfigWorkflow())
                            // OK and REQUIRE_SET_HTTP_FLAG ask whether to keep the current
                            // network, and every other check result falls to a full Wi-Fi
                            // configuration. Each builder call returns a new graph, so these
                            // branches hold distinct objects.
                            netcomCheckNetwork.addBranchChecked(NetcomCheckNetwork.Case.REQUIRE_SET_HTTP_FLAG,
                                buildKeepNetworkConfigWorkflow())
                        }.withDefaultBranch(buildWifiConfigurationWorkflow())
                    )
                ).addBranch(NetcomGetNetwork.Case.NO_CONFIGURATION,
                    buildWifiConfigurationWorkflow()
                )
            ).unwatch(NetcomInstallException::class.java)

    }

    /**
     * Shows the generic error flow with "RESET ERROR", then the loading screen, then jumps to the
     * caller's label. Callers pass LABEL_RESET or LABEL_BACKEND_RESET, so the failed stage is
     * retried from its start.
     */
    fun buildResetWorkflow(label: String): Workflow {
        return Workflow()
                .append(
                    errorWorkflowFactory.unknownErrorWorkflow("RESET ERROR")
                )
                .append(
                    ShowPelbeRioLoading()
                )
                .goTo(label, false)
    }
}

// Sets the branch taken when no case matches, and links it back to its switch block.
private fun <T : BaseSwitchBlock<*>> T.withDefaultBranch(branch: Block): T {
    defaultBranch = branch
    // The branch stores a single parentBlock, and every call in this file passes a newly built
    // block or workflow as a default branch.
    branch.parentBlock = this
    // Returns the receiver as its own type T, so a call chain keeps the concrete switch type and
    // can still be handed to append or used in another call.
    return this
}
