/*
 * Builds and starts the Wi-Fi configuration workflow, and relays activity events to the workflow's
 * blocks. initialize creates a shared parameter context holding the view manager, activity,
 * managers and device-name pattern. It then chains several stages: parameter provision,
 * introduction, touch station, a Bluetooth-or-not branch, an outro, and an exit that finishes the
 * activity. The listener list is shared with the blocks through those parameters, and resume,
 * focus and permission events are relayed to it. currentCallback links the workflow back to the
 * foreground activity through NavigateBackRunnable.
 */
package com.dordatix.zallevex.install.wifi;

import app.callbacks.MultiCallback;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.zallevex.install.ZallevexWirelessAccessoryUnconfigured;
import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;
import com.dordatix.zallevex.install.hardware.HardwareViewManager;
import com.dordatix.zallevex.install.hardware.HardwareWorkflowFactory;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroduction;
import com.dordatix.zallevex.install.hardware.outro.HardwareOutro;
import com.dordatix.zallevex.install.hardware.touchstation.TouchStation;
import com.dordatix.installer.android.block.bluetooth.check.CanInstallOverBluetooth;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor;
import com.dordatix.installer.block.utils.Exit;
import com.dordatix.installer.block.utils.ProvideParameters;
import com.dordatix.installer.netcom.android.block.NetcomClose;
import com.dordatix.installer.netcom.android.block.NetcomConnect;
import com.dordatix.installer.netcom.android.block.NetcomSearch;
import com.dordatix.installer.netcom.android.block.utils.NetcomOver;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.BlockException;
import com.dordatix.workflow.parameters.BlockParameters;

import java.util.ArrayList;

public class ConfigureWifiInteractorImpl implements ConfigureWifiContract.Interactor {

    public final HardwareWorkflowFactory workflowFactory;
    public final NetcomManager netcomManager;
    public final WacManager wacManager;
    public final RuntimeConfig runtimeConfig;
    /**
     * This same list is placed in the parameters under onActivityListeners, so anything added
     * there by the workflow gets the events relayed below.
     */
    public final ArrayList<OnActivityListener> listeners;
    /**
     * This is null whenever no activity is in the foreground. NavigateBackRunnable reads it to
     * find the activity it should finish.
     */
    public MultiCallback currentCallback;

    /**
     * workflowContext, parameters and viewManager stay null until initialize runs.
     */
    public BaseContext workflowContext;
    public BlockParameters parameters;
    public HardwareViewManager viewManager;

    public ConfigureWifiInteractorImpl(HardwareWorkflowFactory workflowFactory, NetcomManager netcomManager, WacManager wacManager, RuntimeConfig runtimeConfig) {
        this.workflowFactory = workflowFactory;
        this.netcomManager = netcomManager;
        this.wacManager = wacManager;
        this.runtimeConfig = runtimeConfig;
        this.listeners = new ArrayList<>();
    }

    @Override
    public final void setCallback(final MultiCallback callback) {
        // An earlier callback is released first, so only one activity is ever held.
        if (currentCallback != null) {
            clearCallback(currentCallback);
        }
        currentCallback = callback;
    }

    @Override
    public final void clearCallback(final MultiCallback callback) {
        // The check compares references, so a pause from an activity that is not current leaves
        // the current activity's callback in place.
        if (currentCallback == callback) {
            currentCallback = null;
        }
    }

    @Override
    public final void resume() {
        // The loop runs over a copy, so a listener can add or remove listeners during the call
        // without a ConcurrentModificationException. The dispatch methods below do the same.
        for (final OnActivityListener listener : new ArrayList<>(listeners)){
            listener.onResume();
        }
    }

    @Override
    public final void onBackPressed() {
        // This throws if initialize has not yet created the view manager.
        viewManager.goBack();
    }

    @Override
    public final void dispatchPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        for (final OnActivityListener listener : new ArrayList<>(listeners)) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void dispatchWindowFocusChanged(final boolean hasFocus) {
        for (final OnActivityListener listener : new ArrayList<>(listeners)) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public final void initialize(final ConfigureWifiActivity activity, final ViewGroup wifiContainer, final Toolbar toolbar) {
        this.workflowContext = new BaseContext();
        this.viewManager = new HardwareViewManager(activity, wifiContainer, toolbar);

        // parameters refers to the context's own map, so every value set below is visible to each
        // block when the workflow runs with this context.
        parameters = workflowContext.parameters;
        parameters.setValue(BlockViewManager.PARAMETER, viewManager);
        parameters.setValue(InstallerParameters.activity, activity);
        parameters.setValue(InstallerParameters.applicationContext, activity.getApplicationContext());
        parameters.setValue(InstallerParameters.onActivityListeners, listeners);
        parameters.setValue(NetcomParameters.netcomManager, netcomManager);
        // Either device name is accepted: "Healthy Home Coach" or "Dordatix Home Coach".
        parameters.setValue(SharedParameters.deviceNamePattern, "(Healthy|Dordatix) Home Coach");
        // WIFI_CONFIGURATION is set to true here, which makes this run a Wi-Fi configuration.
        parameters.setValue(HardwareInstallParameters.WIFI_CONFIGURATION, true);
        parameters.setValue(HardwareInstallParameters.netcomUseCache, Boolean.TRUE);
        parameters.setValue(WacParameters.UNCONFIGURED_ACCESSORY, new ZallevexWirelessAccessoryUnconfigured());
        parameters.setValue(WacParameters.WAC_MANAGER, wacManager);
        parameters.setValue(SharedParameters.wifiManagerCompat, new WifiManagerCompat(activity));
        parameters.setValue(InstallerParameters.runtimeConfig, runtimeConfig);

        // One runnable serves both as the introduction's back action and as the final Exit. In
        // both cases it finishes the foreground activity, or does nothing if there is none.
        Runnable navigationCallback = new NavigateBackRunnable(this);
        Workflow configureWiFiWorkflow = new Workflow();

        // Set parameters
        configureWiFiWorkflow.append(new ProvideParameters(parameters));

        // Introduction
        HardwareIntroduction modelIntroduction = new HardwareIntroduction();
        modelIntroduction.setBackAction(navigationCallback);
        // Going back from the introduction is sent to the back action instead of being treated as
        // a cancel.
        modelIntroduction.setCancelOnBack(false);
        Workflow introduction = new Workflow();
        introduction.label("LABEL_INTRODUCTION");
        introduction.append(modelIntroduction);
        configureWiFiWorkflow.append(introduction);
        // Touch station, going back leads to the introduction
        Workflow touchStation = new Workflow();
        touchStation.label("LABEL_TOUCH_STATION");
        InteractorBlock touchStationBlock = new TouchStation();
        // The block carries the introduction's label, while its enclosing workflow is labelled
        // "LABEL_TOUCH_STATION". That second label is the target of the error workflow's goTo
        // below.
        touchStationBlock.label = "LABEL_INTRODUCTION";
        touchStation.append(touchStationBlock);
        configureWiFiWorkflow.append(touchStation);
        // Branch on whether the install can go over Bluetooth
        CanInstallOverBluetooth canInstallOverBluetooth = new CanInstallOverBluetooth();
        Workflow canInstallOverBluetoothWorkflow = new Workflow();
        // Perform phone related checks
        canInstallOverBluetoothWorkflow.append(HardwareWorkflowFactory.buildPhoneChecksWorkflow());
        canInstallOverBluetoothWorkflow.append(workflowFactory.buildNetcomSearchWorkflow());
        canInstallOverBluetoothWorkflow.append(workflowFactory.buildNetworkCheckWorkflow());
        canInstallOverBluetoothWorkflow.append(workflowFactory.buildNetcomInstallErrorWorkflow());
        // The true branch runs phone checks, a Netcom search, a network check and Netcom
        // install-error handling, in that order.
        canInstallOverBluetooth.addBranch(true, canInstallOverBluetoothWorkflow);
        // Install without Bluetooth
        Workflow wacWorkflow = new Workflow();
        wacWorkflow.append(HardwareWorkflowFactory.buildWacWorkflow());
        // On a Netcom install error, show the error and go back to the touch station
        Workflow showErrorWorkflow = new Workflow();
        showErrorWorkflow.append(workflowFactory.getErrorWorkflowFactory().bluetoothErrorWorkflow());
        // After the Bluetooth error screen, control jumps back to the workflow labelled
        // "LABEL_TOUCH_STATION" so the user can retry from there.
        showErrorWorkflow.goTo("LABEL_TOUCH_STATION", false);
        // watch the following blocks for Netcom install errors
        wacWorkflow.watch(NetcomInstallException.class, showErrorWorkflow);
        // Every block appended between watch and unwatch, from NetcomOver through NetcomClose, is
        // covered by the error handler.
        wacWorkflow.append(new NetcomOver(workflowFactory.getNetcomKit()));
        wacWorkflow.append(new NetcomSearch());

        wacWorkflow.append(new NetcomConnect(0));

        wacWorkflow.append(new NetcomClose());

        // Calling unwatch ends the watched range, so blocks appended to this workflow afterwards
        // are not covered by the Bluetooth error handler.
        wacWorkflow.unwatch(NetcomInstallException.class);
        // The false branch runs the WAC steps and then the watched Netcom sequence.
        canInstallOverBluetooth.addBranch(false, wacWorkflow);
        configureWiFiWorkflow.append(canInstallOverBluetooth);
        Workflow outro = new Workflow();
        outro.append(new HardwareOutro());
        configureWiFiWorkflow.append(outro);
        // Exit runs last, after the outro, and finishes the activity through the shared runnable.
        configureWiFiWorkflow.append(new Exit(navigationCallback));

        // Check that every block has its view
        BlockViewCheckVisitor checkVisitor = new BlockViewCheckVisitor(viewManager);
        // The visitor walks every nested block and records any block the view manager has no view
        // for.
        configureWiFiWorkflow.accept(checkVisitor);
        try {
            // A missing view or a failed validation throws before start, so the workflow never
            // begins.
            checkVisitor.throwIfMissing();
            configureWiFiWorkflow.validate();
            // Execute the Workflow
            configureWiFiWorkflow.start(workflowContext);
        } catch (BlockException e) {
            // The failure is only logged; the activity stays open with nothing running in its
            // container.
            Logger.error(e);
        }
    }
}
