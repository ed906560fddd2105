package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.data.Wifi;

import java.util.List;

/**
 * View of the blocks that let the user pick the Wi-Fi network of a device: a list of the networks
 * found, with a manual entry row.
 */
public interface WifiBlockView extends BlockView {

    void setWifiListener(WifiSelectionListener listener);

    /**
     * A null list means the scan is still running.
     */
    void showWifiList(List<Wifi> wifis);

    void setProgressVisible(boolean visible);

    void hideLoading();
}
