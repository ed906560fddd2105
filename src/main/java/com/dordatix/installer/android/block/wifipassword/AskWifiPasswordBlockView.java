/*
 * View contract for the password block; setSsid does nothing by default.
 */
package com.dordatix.installer.android.block.wifipassword;

import com.dordatix.installer.base.ui.BlockView;

public interface AskWifiPasswordBlockView extends BlockView {


    void setPasswordListener(AskWifiPasswordListener listener);

    void fillPassword(String password);

    default void setSsid(String ssid) {
    }
}
