/*
 * Holds static AnyParameter keys, each identified by a string name, that workflow blocks use to
 * store and look up values. The class declares only constants, and the fields use the raw
 * AnyParameter type even where the constructor gives a type argument such as String, Boolean or
 * Integer. The first five keys pass false as a second constructor argument, and the rest use the
 * one-argument constructor.
 */
package com.dordatix.installer.netcom.android.parameters;

import com.dordatix.workflow.parameters.AnyParameter;

public final class NetcomParameters {

    public static final AnyParameter netcomManager = new AnyParameter<Object>("Netcom_NetcomManager", false);

    public static final AnyParameter installNetcomKits = new AnyParameter<Object>("InstallNetcomKits", false);

    public static final AnyParameter netcomService = new AnyParameter<Object>("Netcom_NetcomService", false);

    public static final AnyParameter netcomDevices = new AnyParameter<Object>("Netcom_NetcomDevices", false);

    public static final AnyParameter netcomSecurePinCode = new AnyParameter<String>("NetcomSecurePinCode", false);

    public static final AnyParameter productImage = new AnyParameter<String>("PRODUCT_IMAGE");

    public static final AnyParameter supportsGetCapabilitiesRequestFrame = new AnyParameter<Boolean>("DeviceSupportsGetCapabilitiesRequestFrame");

    public static final AnyParameter applyAndroid15DiscoverServicesFix = new AnyParameter<Object>("ApplyAndroid15DiscoverServicesFix");

    public static final AnyParameter permissionRequired = new AnyParameter<Boolean>("NetcomPermissionRequired");

    public static final AnyParameter timeout = new AnyParameter<Integer>("NetcomTimeout");
}
