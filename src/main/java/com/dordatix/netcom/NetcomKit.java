/*
 * Declares a pluggable provider that checks device support, creates devices, opens channels and
 * starts filtered lookups.
 */
package com.dordatix.netcom;

public interface NetcomKit {

    boolean supports(NetcomDevice device);

    NetcomDevice createDevice();

    NetcomChannel openChannel(NetcomDevice device);

    NetcomLookup startLookup(String deviceCompatibility, String deviceTypes, String deviceName, NetcomLookup.Listener listener);

}
