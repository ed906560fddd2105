/*
 * Configures one accessory over WAC and ends on a branch chosen by the outcome. On evaluate it
 * reads the chosen Wi-Fi network, its password and the accessory description, validates them, and
 * builds a WacConfiguration. It then takes the shared WacManager from the context parameters and
 * starts it with a ConfigureProductWacListener. The listener later calls finish, which selects the
 * branch, and it writes the state field that the view's dismiss handler reads. cancel and every
 * terminal callback call stopWac, so the manager must already have been fetched by evaluate.
 */
package com.dordatix.installer.wac.block;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.installer.wac.WirelessAccessoryUnconfigured;
import com.dordatix.wacmanager.WacConfiguration;
import com.dordatix.wacmanager.WacListener;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.parameters.BlockParameters;

/**
 * An InstallerBlock that aims configure the accessory through the WAC.
 * <p/>
 * This block requires the following parameters :
 * SSID {@link SharedParameters#WIFI}
 * Wifi password {@link SharedParameters#WIFI_PASSWORD}
 * Product name {@link WacParameters#UNCONFIGURED_ACCESSORY}
 *
 *
 */
public class ConfigureProductWithWac extends InteractorSwitchBlock<PelbeRioBlockView, ConfigureProductWithWac.State> {

    /**
     * PROCESSING is only the starting value of the state field; the other four values are the
     * cases the workflow branches on.
     */
    public enum State {
        PROCESSING,
        SUCCESS,
        ERROR,
        MUST_ENABLE_WRITE_SETTINGS,
        DHCP_DISABLED_ON_NETWORK;

        /*------------------------*/
        /*----- Initializers -----*/
        /*------------------------*/
        private State() {
        }
    }

    // -- EXIT CONDITIONS AND PARAMETERS ---------------------------------------

    public WacConfiguration wacConfiguration;

    // -- WAC INTERACTION IMPLEMENTATION ---------------------------------------
    public WacManager wacManager;
    public WacListener wacListener;
    /**
     * Written by the listener on success and on generic errors, and read when the view is
     * dismissed.
     */
    public State state = State.PROCESSING;

    public ConfigureProductWithWac() {
        // Args files
        addOutput(WacParameters.WAC_MANAGER);
        addOutput(SharedParameters.selectedWifi);
        addOutput(SharedParameters.wifiPassword);
        // Params
        addOutput(WacParameters.UNCONFIGURED_ACCESSORY);
        addOutput(WacParameters.WAC_MANAGER);
        addInput(SharedParameters.serviceName);

        // State of WAC exit
        addParameterForCase(WacParameters.WAC_ERROR, State.ERROR);
    }

    public final void stopWac() {
        wacManager.stop();
    }

    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    @Override
    public final void cancel() {
        stopWac();
        super.cancel();
    }

    /**
     * Ends the block on the branch of the given state.
     */
    public final void finish(State result) {
        // selectBranch hands control to whatever branch the workflow attached for that state.
        selectBranch(result);
    }

    @Override
    public final void evaluate(BlockContext context) {
        // Runs before any parameter or blockView read below.
        super.evaluate(context);

        Wifi selectedAccessPoint = getParameter(SharedParameters.selectedWifi);
        String wifiPassword = getParameter(SharedParameters.wifiPassword);
        WirelessAccessoryUnconfigured deviceInformation = (WirelessAccessoryUnconfigured) getParameter(WacParameters.UNCONFIGURED_ACCESSORY);
        PelbeRioBlockView view = blockView;
        Integer connexionErrorCount = (Integer) getParameter(WacParameters.WAC_ERROR_COUNT);

        view.hideProgress();
        // The dismiss handler only acts on SUCCESS and ERROR. The two special error states and
        // PROCESSING are ignored, because the listener has already finished those or they are
        // still in progress.
        view.registerInstallListener(new PelbeRioListener() {
            @Override
            public void onRetryRequested() {
                // Nothing to do
            }

            @Override
            public void onDismissed() {
                switch (state) {
                    case PROCESSING:
                        break;
                    case SUCCESS:
                        finish(State.SUCCESS);
                        break;
                    case ERROR:
                        stopWac();
                        finish(State.ERROR);
                        break;
                    case MUST_ENABLE_WRITE_SETTINGS:
                        break;
                    case DHCP_DISABLED_ON_NETWORK:
                        break;
                }
            }
        });

        WacConfiguration.Builder builder = new WacConfiguration.Builder();
        builder.productNameRegex = deviceInformation.productNameRegex;
        builder.ssid = selectedAccessPoint.getSsid();
        builder.password = wifiPassword;
        builder.name = deviceInformation.name;
        builder.productBSSIDPrefix = deviceInformation.bssidPrefix;
        builder.productBSSIDMask = deviceInformation.bssidMask;
        // All required fields are checked before the configuration is built; the password is the
        // only builder field not checked for null.
        if (builder.productNameRegex == null) {
            throw new IllegalStateException("Can't start a configuration with a null product name regex.See WacManager.Builder.productNameRegex");
        }
        if (builder.ssid == null) {
            throw new IllegalStateException("Can't start a configuration with a null SSID.See WacManager.Builder.on");
        }
        if (builder.name == null) {
            throw new IllegalStateException("Can't start a configuration with a null name.See WacManager.Builder.name");
        }
        if (builder.productBSSIDPrefix == null) {
            throw new IllegalStateException("Can't start a configuration with a null BSSID prefix.See WacManager.Builder.productBSSIDPrefix");
        }
        // Requires six groups of two hex digits, each followed by ':', '-' or the end of the
        // string. For example, "00:1A:2B:3C:4D:5E" passes, while "00:1A:2B" fails with only three
        // groups.
        if (!builder.productBSSIDPrefix.matches("([0-9A-Fa-f]{2}([:-]|$)){6}")) {
            throw new IllegalArgumentException("Can't start a configuration with an invalid BSSID prefix." + builder.productBSSIDPrefix);
        }
        if (builder.productBSSIDMask == null) {
            throw new IllegalStateException("Can't start a configuration with a null BSSID mask.See WacManager.Builder.productBSSIDMask");
        }
        if (!builder.productBSSIDMask.matches("([0-9A-Fa-f]{2}([:-]|$)){6}")) {
            // The mask follows the same six-group rule as the prefix.
            throw new IllegalArgumentException("Can't start a configuration with an invalid BSSID mask." + builder.productBSSIDMask);
        }
        wacConfiguration = new WacConfiguration(builder.productNameRegex, builder.ssid, builder.password, builder.name, builder.productBSSIDPrefix, builder.productBSSIDMask);
        // The manager and listener are set up only on the first evaluate of this instance; later
        // evaluations reuse both.
        if (wacManager == null) {
            wacListener = new ConfigureProductWacListener(this);
            BlockParameterContainer blockParameterContainer = ((BaseContext) context).parameters;
            // The manager is read straight from the context's parameter map, not through
            // getParameter.
            wacManager = (WacManager) ((BlockParameters) blockParameterContainer).values.get(WacParameters.WAC_MANAGER);
        }
        // Avoid registering the same listener twice
        wacManager.listeners.remove(wacListener);
        wacManager.addListener(wacListener);
        wacManager.start(wacConfiguration);
    }

    @Override
    public final State[] getCases() {
        // Every State value, PROCESSING included, is reported as a possible case.
        return State.values();
    }


}
