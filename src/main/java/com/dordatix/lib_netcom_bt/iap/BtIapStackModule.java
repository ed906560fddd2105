package com.dordatix.lib_netcom_bt.iap;

/**
 * Declares no members, so it provides nothing to a caller.
 */
public class BtIapStackModule {
}
