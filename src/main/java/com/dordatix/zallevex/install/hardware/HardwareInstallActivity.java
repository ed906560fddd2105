/*
 * Runs the station installation as one workflow of blocks, built in onCreate. It fills the shared
 * BlockParameters with the interactor's services, then chains the invitation, introduction, phone
 * checks, touch-the-station, a Bluetooth or Netcom install branch, backend requests, naming and
 * profile, the outro and the exit. Labels on the sub-workflows are the targets that the error
 * workflows jump back to with goTo. Before the workflow starts, a visitor walks it against the
 * view manager and the workflow validates itself; any BlockException is only logged. The lifecycle
 * callbacks pass permission, resume and focus events on to the listeners that blocks register, and
 * back presses go to the view manager.
 */
package com.dordatix.zallevex.install.hardware;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.ZallevexWirelessAccessoryUnconfigured;
import com.dordatix.zallevex.install.hardware.connected.NetcomConnected;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroduction;
import com.dordatix.zallevex.install.hardware.invitation.choice.ShouldRequestInvitation;
import com.dordatix.zallevex.install.hardware.name.NameStation;
import com.dordatix.zallevex.install.hardware.outro.HardwareOutro;
import com.dordatix.zallevex.install.hardware.profile.ChooseProfile;
import com.dordatix.zallevex.install.hardware.touchstation.TouchStation;
import com.dordatix.zallevex.install.hardware.updateplace.UpdateHomePlaceNoPeltavan;
import com.dordatix.installer.android.block.bluetooth.check.CanInstallOverBluetooth;
import com.dordatix.installer.android.block.location.FinishLocationTracker;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.base.blocks.InteractorIfBlock;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor;
import com.dordatix.installer.block.pelberio.PelbeRioFinished;
import com.dordatix.installer.block.utils.Exit;
import com.dordatix.installer.block.utils.ProvideParameters;
import com.dordatix.installer.netcom.android.block.NetcomConnect;
import com.dordatix.installer.netcom.android.block.NetcomSearch;
import com.dordatix.installer.netcom.android.block.utils.NetcomOver;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.block.associate.AssociateDevice;
import com.dordatix.installer.request.android.interruption.ShowRequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.BlockException;
import com.dordatix.workflow.parameters.BlockParameters;

import java.util.ArrayList;

/**
 * interactor is not assigned in this class. The Hilt base injects this activity when its context
 * becomes available, which happens inside super.onCreate.
 */
public class HardwareInstallActivity extends Hilt_HardwareInstallActivity {

    /**
     * State value given to the stop runnable. The invitation runnable is given 1 instead.
     */
    public static final int INITIAL_STATE = 0;

    public HardwareInstallInteractorImpl interactor;

    /**
     * This activity's InstallView, created in onCreate. onResume makes it the interactor's current
     * view and onPause detaches it.
     */
    public HardwareInstallContract.View view;

    /**
     * Taken from the launching intent's EXTRA_LOGOUT_ON_LEAVE extra, and false when the extra is
     * absent.
     */
    public boolean logoutOnLeave;

    /**
     * The onCreate method which will be called when the activity will be launched
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This call must stay first. Injection of interactor happens during super.onCreate, and
        // every later line reads interactor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_install);

        logoutOnLeave = getIntent().getBooleanExtra("EXTRA_LOGOUT_ON_LEAVE", false);

        // Stops the display from sleeping while this activity is in front during the install.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getDelegate().applyDayNight();

        view = new InstallView(this);

        ViewGroup container = (ViewGroup) findViewById(R.id.hardware_install_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.hardware_install_toolbar);
        // Each onCreate makes a fresh context, and its parameters object becomes the interactor's
        // parameters. The values set below are therefore the ones the workflow sees when it is
        // started with this same context.
        interactor.workflowContext = new BaseContext();
        interactor.viewManager = new HardwareViewManager(this, container, toolbar);
        interactor.parameters = interactor.workflowContext.parameters;

        //Set workflow parameters and initiate the workflow
        BlockParameters parameters = interactor.parameters;
        parameters.setValue(BlockViewManager.PARAMETER, interactor.viewManager);
        parameters.setValue(InstallerParameters.activity, this);
        parameters.setValue(InstallerParameters.applicationContext, getApplicationContext());
        // This is the same list the lifecycle callbacks iterate, so blocks that add listeners to
        // it receive permission, resume and focus events.
        parameters.setValue(InstallerParameters.onActivityListeners, interactor.listeners);
        parameters.setValue(NetcomParameters.netcomManager, interactor.netcomManager);
        parameters.setValue(RequestParameters.DEVICE_CLIENT_API, interactor.deviceClient);
        parameters.setValue(HardwareInstallParameters.zalleVexApi, interactor.zalleVexStationApi);
        // Regular expression with two alternatives. It matches either first word followed by "
        // Home Coach", e.g. "Healthy Home Coach".
        parameters.setValue(SharedParameters.deviceNamePattern, "(Healthy|Brightmoor) Home Coach");
        parameters.setValue(HardwareInstallParameters.netcomUseCache, Boolean.TRUE);
        // A new accessory is created for each run. It carries the station's access point name
        // pattern and its MAC prefix and mask for WAC.
        parameters.setValue(WacParameters.UNCONFIGURED_ACCESSORY, new ZallevexWirelessAccessoryUnconfigured());
        parameters.setValue(WacParameters.WAC_MANAGER, interactor.wacManager);
        parameters.setValue(SharedParameters.wifiManagerCompat, new WifiManagerCompat(this));
        parameters.setValue(InstallerParameters.runtimeConfig, interactor.runtimeConfig);
        parameters.setValue(RequestParameters.GLOBAL_DISPATCHER, interactor.dispatcher);

        // stop (state 0) is shared by the invitation sub-workflow, both install workflows and the
        // final Exit. requestInvitation (state 1) is given only to ShouldRequestInvitation.
        HardwareInstallRunnable stop = new HardwareInstallRunnable(interactor, INITIAL_STATE);
        Workflow workflow = new Workflow();
        // ProvideParameters heads the workflow and takes the parameters filled in above.
        workflow.append(new ProvideParameters(interactor.parameters));
        HardwareInstallRunnable requestInvitation = new HardwareInstallRunnable(interactor, 1);
        HardwareWorkflowFactory workflowFactory = interactor.workflowFactory;

        // Invitation
        Workflow invitationWorkflow = new Workflow();
        invitationWorkflow.label("LABEL_SHOULD_REQUEST_INVITATION");
        InteractorIfBlock shouldRequestInvitation = new ShouldRequestInvitation();
        shouldRequestInvitation.hardwareHelper = requestInvitation;
        // The invitation button's TRUE branch runs the invitation request sub-workflow, given this
        // section's label and stop; the new-install button's FALSE goes on to the introduction.
        shouldRequestInvitation.addBranch(true, HardwareWorkflowFactory.buildInvitationWorkflow("LABEL_SHOULD_REQUEST_INVITATION", stop, false));
        invitationWorkflow.append(shouldRequestInvitation);
        workflow.append(invitationWorkflow);

        // Introduction
        InteractorBlock introduction = new HardwareIntroduction();
        // Each block label set in this method names the section before that block's own: the
        // introduction points at the invitation, TouchStation at the introduction, and
        // NetcomConnect at the touch-station section.
        introduction.label = "LABEL_SHOULD_REQUEST_INVITATION";
        Workflow introductionWorkflow = new Workflow();
        introductionWorkflow.label("LABEL_INTRODUCTION");
        introductionWorkflow.append(introduction);
        workflow.append(introductionWorkflow);
        // The phone checks run between the introduction and the touch-station section, and have no
        // label set here.
        workflow.append(HardwareWorkflowFactory.buildPhoneChecksWorkflow());

        // Touch station
        Workflow touchStationWorkflow = new Workflow();
        // Target of the goTo jumps in the search, disconnection and request error workflows below.
        touchStationWorkflow.label("LABEL_TOUCH_STATION");
        InteractorBlock touchStation = new TouchStation();
        touchStation.label = "LABEL_INTRODUCTION";
        touchStationWorkflow.append(touchStation);
        workflow.append(touchStationWorkflow);

        // Installation over Bluetooth
        BaseSwitchBlock<Boolean> canInstallOverBluetooth = new CanInstallOverBluetooth();
        Workflow bluetoothWorkflow = new Workflow();
        bluetoothWorkflow.append(workflowFactory.buildNetcomSearchWorkflow());
        // Each branch gets its own install workflow from the same factory, each one given stop.
        bluetoothWorkflow.append(workflowFactory.buildInstallWorkflow(stop));
        bluetoothWorkflow.append(workflowFactory.buildNetworkCheckWorkflow());
        bluetoothWorkflow.append(workflowFactory.buildNetcomInstallErrorWorkflow());
        canInstallOverBluetooth.addBranch(Boolean.TRUE, bluetoothWorkflow);

        // Installation over Netcom
        Workflow netcomWorkflow = new Workflow();
        // FALSE selects this Netcom path; its Wi-Fi steps come first, through WAC, so the station
        // is already on the network that it is found on, and no network check follows.
        netcomWorkflow.append(HardwareWorkflowFactory.buildWacWorkflow());
        Workflow netcomSearchWorkflow = new Workflow();
        netcomSearchWorkflow.label("LABEL_NETCOM_SEARCH");
        HardwareErrorWorkflowFactory errorFactory = workflowFactory.getErrorWorkflowFactory();
        // Any NetcomInstallException from the blocks appended between watch and unwatch shows the
        // Bluetooth error and jumps back to the touch-station section. This goTo passes true,
        // where the disconnection and request error workflows pass false.
        Workflow searchErrorWorkflow = new Workflow();
        searchErrorWorkflow.append(errorFactory.bluetoothErrorWorkflow());
        searchErrorWorkflow.goTo("LABEL_TOUCH_STATION", true);
        netcomSearchWorkflow.watch(NetcomInstallException.class, searchErrorWorkflow);
        netcomSearchWorkflow.append(new NetcomOver(workflowFactory.getNetcomKit()));
        netcomSearchWorkflow.append(new NetcomSearch());
        InteractorBlock netcomConnect = new NetcomConnect(1);
        netcomConnect.label = "LABEL_TOUCH_STATION";
        netcomSearchWorkflow.append(netcomConnect);
        // Unwatching before NetcomConnected keeps a later disconnection from showing the Bluetooth
        // error. That block gets its own watcher with the disconnection message instead.
        netcomSearchWorkflow.unwatch(NetcomInstallException.class);
        Block netcomConnected = new NetcomConnected();
        Workflow disconnectedWorkflow = errorFactory.disconnectedWorkflow();
        disconnectedWorkflow.goTo("LABEL_TOUCH_STATION", false);
        netcomConnected.addWatcher(NetcomInstallException.class, disconnectedWorkflow);
        netcomSearchWorkflow.append(netcomConnected);
        netcomWorkflow.append(netcomSearchWorkflow);
        netcomWorkflow.append(workflowFactory.buildInstallWorkflow(stop));
        netcomWorkflow.append(workflowFactory.buildNetcomInstallErrorWorkflow());
        canInstallOverBluetooth.addBranch(Boolean.FALSE, netcomWorkflow);
        workflow.append(canInstallOverBluetooth);

        // Backend requests
        Workflow requestWorkflow = new Workflow();
        // Reads the locationResult parameter and writes the locationTracker parameter for later
        // blocks.
        Block finishLocationTracker = new FinishLocationTracker();
        finishLocationTracker.addInput(SharedParameters.locationResult);
        finishLocationTracker.addOutput(InstallerParameters.locationTracker);
        requestWorkflow.append(finishLocationTracker);
        Workflow requestErrorWorkflow = new Workflow();
        requestErrorWorkflow.append(new ShowRequestInstallError());
        requestErrorWorkflow.goTo("LABEL_TOUCH_STATION", false);
        // A request error from AssociateDevice, UpdateHomePlaceNoPeltavan or PelbeRioFinished
        // shows the request error and jumps back to the touch-station section.
        requestWorkflow.watch(InstallerRequestException.class, requestErrorWorkflow);
        Block associateDevice = new AssociateDevice();
        associateDevice.addInput(RequestParameters.GLOBAL_DISPATCHER);
        // CURRENT_HOME_ID is not among the values set in this method, so it has to be put into the
        // parameters by a block that runs earlier.
        associateDevice.addInput(RequestParameters.CURRENT_HOME_ID);
        requestWorkflow.append(associateDevice);
        Block updateHomePlace = new UpdateHomePlaceNoPeltavan();
        updateHomePlace.addInput(RequestParameters.DEVICE_CLIENT_API);
        updateHomePlace.addInput(SharedParameters.place);
        requestWorkflow.append(updateHomePlace);
        requestWorkflow.append(new PelbeRioFinished());
        requestWorkflow.unwatch(InstallerRequestException.class);
        workflow.append(requestWorkflow);

        // Station setup
        Workflow stationWorkflow = new Workflow();
        NameStation nameStation = new NameStation();
        nameStation.setBackAction(null);
        nameStation.addInput(SharedParameters.deviceMacAddress);
        nameStation.addInput(RequestParameters.GLOBAL_DISPATCHER);
        stationWorkflow.append(nameStation);
        Block chooseProfile = new ChooseProfile();
        chooseProfile.addInput(SharedParameters.deviceMacAddress);
        chooseProfile.addInput(HardwareInstallParameters.zalleVexApi);
        stationWorkflow.append(chooseProfile);
        workflow.append(stationWorkflow);

        // Outro
        Workflow outroWorkflow = new Workflow();
        outroWorkflow.append(new HardwareOutro());
        workflow.append(outroWorkflow);
        // Exit ends the workflow with the same state-0 runnable that the install workflows use.
        workflow.append(new Exit(stop));

        // The visitor notes blocks the view manager cannot show. throwIfMissing, validate and
        // start then run in that order. The first BlockException skips the remaining calls and is
        // only logged, which leaves the activity without a running workflow.
        BlockViewCheckVisitor visitor = new BlockViewCheckVisitor(interactor.viewManager);
        workflow.accept(visitor);
        try {
            if (false) {
                throw (BlockException) null;
            }
            visitor.throwIfMissing();
            workflow.validate();
            workflow.start(interactor.workflowContext);
        } catch (BlockException e) {
            Logger.logException(e);
        }

        // This callback is enabled, so it takes every back press away from the default handling
        // that would finish the activity. The view manager's goBack handles the press instead.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                interactor.viewManager.goBack();
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaches only when this view is still the current one, because detachView compares
        // references.
        interactor.detachView(view);
    }

    /**
     * This method is called when Android system request explicitly user
     * to accept some permissions to be granted to the application.
     *
     * @param requestCode  request code
     * @param permissions  array of permissions
     * @param grantResults array of granted state
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Iterates a copy so a listener can add or remove listeners during the callback without a
        // ConcurrentModificationException.
        for (OnActivityListener onActivityListener : new ArrayList<>(interactor.listeners)) {
            onActivityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Attaches the view to the interactor and notifies the activity listeners.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A different view that is still attached is cleared first, so only this instance's view
        // is current afterwards.
        HardwareInstallContract.View currentView = interactor.currentView;
        if (currentView != null) {
            interactor.detachView(currentView);
        }
        interactor.currentView = view;

        for (OnActivityListener onActivityListener : new ArrayList<>(interactor.listeners)) {
            onActivityListener.onResume();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        for (OnActivityListener onActivityListener : new ArrayList<>(interactor.listeners)) {
            onActivityListener.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * The install view of one HardwareInstallActivity instance; it only carries its activity.
     */
    static class InstallView implements HardwareInstallContract.View {

        public final HardwareInstallActivity activity;

        public InstallView(HardwareInstallActivity activity) {
            this.activity = activity;
        }
    }
}
