/*
 * Presents the available wifi networks and turns the user's choice into a branch of the flow.
 * evaluate reads the list from the availableWifis input and keeps it and the view in public
 * fields. It then installs a listener whose callbacks store a parameter where the branch needs one
 * and then select the branch. Finally a DispatchRunnable built from this block is posted to
 * Dispatch.main.
 */
package com.dordatix.installer.android.block.wifi;

import androidx.annotation.NonNull;

import app.bridge.DispatchRunnable;

import com.dordatix.dispatch.android.Dispatch;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class AskSelectWifi extends InteractorSwitchBlock {

    public List<Wifi> wifiList;
    /**
     * The view the list is shown on, set when the block is evaluated.
     */
    public WifiBlockView view;
    /**
     * Whether a scan is still running; the list handed in is complete, so it stays false.
     */
    public boolean loading;

    public AskSelectWifi() {
        addInput(SharedParameters.availableWifis);
        // Each case that carries data declares its output here: PROBE_WIFI yields ssidToProbe and
        // SELECTED_WIFI yields selectedWifi, while SEARCH_WIFI and WITHOUT_WIFI declare none.
        addParameterForCase(SharedParameters.ssidToProbe, Case.PROBE_WIFI);
        addParameterForCase(SharedParameters.selectedWifi, Case.SELECTED_WIFI);
    }

    @NonNull
    @Override
    public final Class<WifiBlockView> getBlockViewClass() {
        return WifiBlockView.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void evaluate(@NonNull BlockContext context) {
        super.evaluate(context);

        wifiList = getParameter(SharedParameters.availableWifis);

        view = (WifiBlockView) getBlockView();
        view.setWifiListener(new WifiSelectionListener() {
            @Override
            public void onBack() {
            }

            @Override
            public void onProbeWifi(String pass) {
                // The parameter registered for PROBE_WIFI is set before that branch is selected,
                // the same order used for SELECTED_WIFI below.
                setParameter(SharedParameters.ssidToProbe, pass);
                selectBranch(Case.PROBE_WIFI);
            }

            @Override
            public void onSearchWifi() {
                selectBranch(Case.SEARCH_WIFI);
            }

            @Override
            public void onWifiSelected(Wifi wifi) {
                setParameter(SharedParameters.selectedWifi, wifi);
                selectBranch(Case.SELECTED_WIFI);
            }
        });

        Dispatch.main.post(new DispatchRunnable(
                this, 20
        ));
    }

    @NonNull
    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public enum Case {
        SEARCH_WIFI,
        SELECTED_WIFI,
        WITHOUT_WIFI,
        PROBE_WIFI
    }
}
