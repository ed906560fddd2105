/*
 * On Q and later, builds a matcher straight from the scan result and connects, without checking
 * saved networks or showing a form.
 */
package com.dordatix.android.wifi;

import android.net.wifi.ScanResult;

class WifiConfiguratorImplQ implements WifiConfiguratorCompat.WifiConfiguratorImpl {

    @Override
    public void configure(ScanResult scanResult, WifiManagerRequest request) {
        WifiMatcher wifiMatcher = WifiMatcher.fromScanResult(scanResult).build();
        request.owner.connectAfterEnable(wifiMatcher, request.listener);
    }

}
