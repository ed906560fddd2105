/*
 * Installer workflow block that lets the user choose one of the available Wi-Fi networks or skip.
 * The constructor declares availableWifis as input and binds ssidToProbe and selectedWifi to their
 * cases. prepare reads the list, installs a selection listener on the view and then shows the
 * list. A chosen SSID stores the matching Wifi and selects SELECTED_WIFI, and a null choice
 * selects WITHOUT_WIFI.
 */
package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.MissingParameterException;
import com.dordatix.workflow.parameters.BlockParameters;

import java.util.List;

public class SelectOrSkipWifi extends InteractorSwitchBlock<SelectOrSkipWifi.Case, WifiBlockView> {


    /**
     * Filled in prepare from availableWifis, then searched by SSID when the user picks a network.
     */
    public List<Wifi> wifis;

    public enum Case {SEARCH_WIFI, SELECTED_WIFI, WITHOUT_WIFI, PROBE_WIFI}

    public SelectOrSkipWifi() {
        addInput(SharedParameters.availableWifis);

        addParameterForCase(SharedParameters.ssidToProbe, Case.PROBE_WIFI);
        addParameterForCase(SharedParameters.selectedWifi, Case.SELECTED_WIFI);
    }

    @Override
    public Object[] getCases() {
        return Case.values();
    }

    @Override
    public void prepare(BaseContext ctx) throws MissingBlockViewsException, MissingParameterException {
        super.prepare(ctx);
        wifis = getParameter(SharedParameters.availableWifis);

        view.setListener(new WifiBlockView.OnWifiSelectListener() {
            @Override
            public void onWifiSelected(String wifiName) {
                // A null name is how the view reports that the user skipped Wi-Fi.
                if (wifiName == null) {
                    selectBranch(Case.WITHOUT_WIFI);
                    return;
                }

                // The first case-sensitive SSID match wins. The Wifi is stored before selectBranch
                // so the chosen case can read it. With no match, no branch is selected.
                for (Wifi info : wifis) {
                    if (info.getSSID().equals(wifiName)) {
                        ((BlockParameters) blockContext.parameters).values.put(SharedParameters.selectedWifi, info);
                        selectBranch(Case.SELECTED_WIFI);
                        break;
                    }
                }
            }
        });

        // Posted through uiHandler after the listener is set.
        uiHandler.post(() -> {
            view.setWifis(wifis);
        });
    }

    @Override
    public Class<WifiBlockView> getBlockViewClass() {
        return WifiBlockView.class;
    }
}
