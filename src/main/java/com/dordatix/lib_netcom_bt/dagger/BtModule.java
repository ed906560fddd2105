package com.dordatix.lib_netcom_bt.dagger;

/**
 * Declares no members, so it provides nothing to a caller.
 */
public class BtModule {
    
}
