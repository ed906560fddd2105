/*
 * Shows the SSID of the wifi chosen earlier in the flow and asks whether the existing network
 * configuration is kept, and the answer picks one of two branches. evaluate runs the base
 * evaluation first. It then fills the view through onShow and attaches an interactor, whose
 * setKeepExisting call selects the branch.
 */
package com.dordatix.installer.android.block.wifi;

import androidx.annotation.NonNull;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BlockContext;

/**
 * Ask user to keep existing network configuration with this wifi or not
 */
public class AskKeepExistingNetworkConfiguration extends InteractorSwitchBlock {

    public AskKeepExistingNetworkConfiguration() {
        // The selected wifi must be supplied as an input, since onShow reads its SSID to show the
        // network name.
        addInput(SharedParameters.selectedWifi);
    }

    @NonNull
    @Override
    public final Class<AskKeepExistingNetworkConfigurationContract.View> getBlockViewClass() {
        return AskKeepExistingNetworkConfigurationContract.View.class;
    }

    public final void onShow() {
        final String wifiName = getParameter(SharedParameters.selectedWifi).getSsid();
        ((AskKeepExistingNetworkConfigurationContract.View) getBlockView()).showNetworkName(wifiName);
    }

    @Override
    public final void evaluate(@NonNull BlockContext context) {
        super.evaluate(context);
        onShow();

        ((AskKeepExistingNetworkConfigurationContract.View) getBlockView()).setInteractor(new AskKeepExistingNetworkConfigurationContract.Interactor() {
            @Override
            public void onContinue() {
            }

            @Override
            public void setKeepExisting(boolean keepExisting) {
                if (keepExisting) {
                    // true leads to KEEP_CONFIG and false to RESET_CONFIG, while onContinue
                    // selects no branch at all.
                    selectBranch(Case.KEEP_CONFIG);
                } else {
                    selectBranch(Case.RESET_CONFIG);
                }
            }
        });
    }

    @NonNull
    @Override
    public final Object[] getCases() {
        // The branch set is exactly the two Case constants, in declaration order.
        return Case.values();
    }

    public enum Case {
        KEEP_CONFIG,
        RESET_CONFIG
    }
}
