/*
 * Guides the user through configuring a wireless accessory over WAC by building one chain of
 * blocks that run in order. The chain resets the WAC error count, loops on the permission check
 * until permissions are granted, makes sure phone location is on, and asks for a Wi-Fi network and
 * its password. It then checks the target API and runs ConfigureProductWithWac, routing each of
 * its end states to its own sub-workflow. Jumps back to earlier steps use the names passed to
 * label(), so those strings must match the ones used by GoToBlock and goTo. The serviceName input
 * is set by the WAC listener when configuration succeeds.
 */
package com.dordatix.installer.wac;

import com.dordatix.installer.android.block.location.CheckPhoneLocationStatus;
import com.dordatix.installer.android.block.location.EnableLocationService;
import com.dordatix.installer.android.block.permissions.AskPermission;
import com.dordatix.installer.android.block.permissions.CheckPermissions;
import com.dordatix.installer.android.block.permissions.ExplainPermission;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.block.permissions.ShowPermissionError;
import com.dordatix.installer.android.block.show_text.ShowText;
import com.dordatix.installer.android.block.targetapi.TargetApi;
import com.dordatix.installer.android.block.wifi.AskValidWifi;
import com.dordatix.installer.android.block.wifipassword.AskWifiPassword;
import com.dordatix.installer.android.block.wifipassword.ClearWifiPassword;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.block.ConfigureProductWithWac;
import com.dordatix.installer.wac.block.InitWacErrorCount;
import com.dordatix.installer.wac.block.dhcp.DHCPExplanation;
import com.dordatix.installer.wac.block.error.IsWacError;
import com.dordatix.installer.wac.block.error.ShowWacError;
import com.dordatix.installer.wac.block.warn.PleaseSelectDialogWarning;
import com.dordatix.installer.wac.block.writesettings.WriteSettings;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;

/**
 * Process that aims configure the accessory through the WAC.
 *
 */
public class WirelessAccessoryConfiguration extends Workflow {

    public WirelessAccessoryConfiguration() {
        // Built first so it can be attached as the ERROR branch of the WAC block at the end of the
        // chain.
        Workflow wacErrorWorkflow = new Workflow();

        IsWacError isWacError = new IsWacError();
        // When IsWacError takes its true branch, the stored Wi-Fi password is cleared before the
        // error is shown; on false nothing extra happens.
        isWacError.addBranch(true,  new ClearWifiPassword());
        isWacError.addBranch(false, new Pass());
        wacErrorWorkflow.append(isWacError);
        wacErrorWorkflow.append(new ShowWacError());
        // Every path through this sub-workflow ends by raising, so the ERROR case never continues
        // down the main chain.
        wacErrorWorkflow.append(new RaiseException());

        /*
         * PARAMETERS
         */
        // Product name
        addOutput(WacParameters.UNCONFIGURED_ACCESSORY);
        // Wac manager
        addOutput(WacParameters.WAC_MANAGER);
        // Network manager
        addOutput(WacParameters.WAC_MANAGER);
        // Filled by the WAC listener's onSuccess through setParameter on the configuring block.
        addInput(SharedParameters.serviceName);

        /*
         * BLOCK CHAIN CONSTRUCTION
         */
        label("wac-label-check-permission");
        append(new InitWacErrorCount());

        CheckPermissions checkPermission = new CheckPermissions(PermissionRequest.WacPermission);
        // When every permission is already granted, the chain moves straight on to the location
        // check.
        checkPermission.addBranch(CheckPermissions.Case.ALL_PERMISSIONS_GRANTED, new Pass());

        Workflow askPermissionWorkflow = new Workflow();
        ExplainPermission explainPermission = new ExplainPermission();
        explainPermission.label = "LABEL_TOUCH_STATION";
        askPermissionWorkflow.append(explainPermission);
        AskPermission askPermission = new AskPermission();
        // Once the user grants the request, control jumps back to the label so CheckPermissions
        // runs again rather than assuming the grant covered everything.
        askPermission.addBranch(AskPermission.Case.PERMISSION_GRANTED, new GoToBlock("wac-label-check-permission", false));
        Workflow permissionNotGrantedWorkflow = new Workflow();
        ShowPermissionError showPermissionError = new ShowPermissionError();
        showPermissionError.label = "wac-label-check-permission";
        permissionNotGrantedWorkflow.append(showPermissionError);
        // A refusal also returns to the check after the error is shown, so the chain loops until
        // all permissions are granted.
        permissionNotGrantedWorkflow.goTo("wac-label-check-permission", false);
        askPermission.addBranch(AskPermission.Case.PERMISSION_NOT_GRANTED, permissionNotGrantedWorkflow);
        askPermissionWorkflow.append(askPermission);

        checkPermission.addBranch(CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED, askPermissionWorkflow);

        append(checkPermission);

        CheckPhoneLocationStatus checkLocationStatus;
        checkLocationStatus = new CheckPhoneLocationStatus();
        checkLocationStatus.addBranch(CheckPhoneLocationStatus.Case.ON, new Pass());
        EnableLocationService enableLocationService = new EnableLocationService();
        enableLocationService.label = "LABEL_TOUCH_STATION";
        // When location is off, the user is sent to enable it; the ON case continues with no
        // action.
        checkLocationStatus.addBranch(CheckPhoneLocationStatus.Case.OFF, enableLocationService);

        Workflow locationNotAvailable = new Workflow();
        locationNotAvailable.append(new ShowText("TODO: handle location service not available on current phone"));
        // Phones without a location service stop the workflow here with an exception.
        locationNotAvailable.append(new RaiseException());
        checkLocationStatus.addBranch(CheckPhoneLocationStatus.Case.NOT_AVAILABLE, locationNotAvailable);

        append(checkLocationStatus);
        
        /**
         * Ask for WIFI SSID et password
         */
        label("wac-label-ask-wifi");
        AskValidWifi askValidWifi = new AskValidWifi();
        askValidWifi.label = "LABEL_TOUCH_STATION";
        append(askValidWifi);
        AskWifiPassword askWifiPassword = new AskWifiPassword();
        // This block carries the ask-wifi label, which ties it to the network question above it.
        askWifiPassword.label = "wac-label-ask-wifi";
        append(askWifiPassword);

        TargetApi target = new TargetApi();
        // Only a LOWER comparison passes silently; any other result falls through to the default
        // branch and shows the selection warning.
        target.addBranch(TargetApi.CompareResult.LOWER, new Pass());
        PleaseSelectDialogWarning pleaseSelectWarning = new PleaseSelectDialogWarning();
        pleaseSelectWarning.label = "wac-label-ask-wifi";
        target.defaultBranch = pleaseSelectWarning;
        // Because the default branch is assigned as a field rather than through addBranch, its
        // parent link is set here explicitly.
        pleaseSelectWarning.parentBlock = target;
        append(target);

        /**
         * Launch Wac And Route Error
         */
        ConfigureProductWithWac configureProductWithWac = new ConfigureProductWithWac();
        Workflow dhcpWorkflow = new Workflow();
        dhcpWorkflow.append(new DHCPExplanation());
        dhcpWorkflow.append(new RaiseException());
        // When the network has DHCP disabled, an explanation is shown and the workflow is aborted.
        configureProductWithWac.addBranchChecked(ConfigureProductWithWac.State.DHCP_DISABLED_ON_NETWORK, dhcpWorkflow);

        Workflow modifySettingsWorkflow = new Workflow();
        modifySettingsWorkflow.append(new WriteSettings());
        modifySettingsWorkflow.append(new RaiseException());
        // When the WAC manager needs write-settings access, the settings screen is shown and the
        // workflow then raises.
        configureProductWithWac.addBranchChecked(ConfigureProductWithWac.State.MUST_ENABLE_WRITE_SETTINGS, modifySettingsWorkflow);

        configureProductWithWac.addBranchChecked(ConfigureProductWithWac.State.SUCCESS, new Pass());
        // Generic WAC failures go to the error workflow built at the top, which may clear the
        // password first.
        configureProductWithWac.addBranchChecked(ConfigureProductWithWac.State.ERROR, wacErrorWorkflow);

        Workflow unhandledErrorWorkflow = new Workflow();
        unhandledErrorWorkflow.append(new ShowText("TODO: handle wac error"));
        unhandledErrorWorkflow.append(new RaiseException());
        // PROCESSING is the only State value given no branch above, so a branch selection with
        // that value lands here.
        configureProductWithWac.defaultBranch = unhandledErrorWorkflow;
        unhandledErrorWorkflow.parentBlock = configureProductWithWac;

        append(configureProductWithWac);
    }

}
