package com.dordatix.wacmanager;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dordatix.logger.Logger;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;

class BonjourNativeHelper$1 implements NsdManager.ResolveListener {

    public final BonjourNativeHelper helper;

    public BonjourNativeHelper$1(BonjourNativeHelper bonjourNativeHelper) {
        this.helper = bonjourNativeHelper;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
        BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Failed to resolve service", 5);
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        int port = nsdServiceInfo.getPort();
        Map<String, byte[]> attributes = nsdServiceInfo.getAttributes();
        if (attributes == null) {
            BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Empty TXT record", 9);
            return;
        }
        BonjourNativeHelper helper = this.helper;
        String serviceName = nsdServiceInfo.getServiceType();
        // na_ver=2 in the TXT record switches the service type to HAP
        byte[] naVerBytes = attributes.get("na_ver");
        if (naVerBytes != null && "2".equals(new String(naVerBytes, Charset.defaultCharset()))) {
            serviceName = "_hap._tcp.";
            Logger.info("_mfi-config._tcp. switch to _hap._tcp. thanks to na_ver=2");
        }
        byte[] deviceIdByteArray = attributes.get("deviceid");
        if (deviceIdByteArray == null) {
            BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Missing device id in TXT record", 10);
            return;
        }
        String deviceId = new String(deviceIdByteArray, Charset.defaultCharset());
        if (helper.deviceId == null || helper.deviceId.equals(deviceId)) {
            BonjourNativeHelper owner = this.helper;
            owner.redirectToService(new InetSocketAddress(nsdServiceInfo.getHost(), port), deviceId, serviceName);
            return;
        }
        Logger.debug("Service found doesn't match the requested device id, keep scanning.");
    }
}
