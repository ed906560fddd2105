/*
 * Holds a device-ID map and a static instance slot, neither of which is set here.
 */
package com.dordatix.crypto;

import java.util.HashMap;

public final class BonjourDeviceIdHelper {

    public HashMap deviceIdMap;
    public static BonjourDeviceIdHelper instance;
}
