package com.dordatix.installer.data;

import java.util.HashMap;

/**
 * The static IP configuration a device keeps with its network (IE 7): address, mask, gateway and
 * the two DNS servers, as dotted text keyed by name. A map, so that it travels in the
 * NetworkStaticConfiguration parameter and survives the parameter copies of the workflow.
 */
public class StaticNetworkConfiguration extends HashMap<String, String> {

    public static final String IP = "ip";
    public static final String MASK = "mask";
    public static final String GATEWAY = "gateway";
    public static final String DNS1 = "dns1";
    public static final String DNS2 = "dns2";

    public StaticNetworkConfiguration(String ip, String mask, String gateway, String dns1, String dns2) {
        put(IP, ip);
        put(MASK, mask);
        put(GATEWAY, gateway);
        put(DNS1, dns1);
        put(DNS2, dns2);
    }
}
