package com.dordatix.mdns;

import android.content.Context;

import com.dordatix.runtimeconfig.RuntimeConfig;

import org.dallevan.dnssd.DNSSDJmdns;

/**
 * Provides the Bonjour manager over JmDNS; the runtime config's JmDNS log switch decides whether
 * JmDNS logging is set up.
 */
public class BonjourModule {

    public BonjourManager provideBonjourManager(Context context, RuntimeConfig runtimeConfig) {
        return new BonjourManager(new DNSSDJmdns(context, runtimeConfig.get(BonjourConfigContainer.jmdnsLogConfig)));
    }
}
