/*
 * Applies one change to the lookup's state when run, chosen by kind: 0 removes a discovery
 * listener, 1 checks for one, and any other value records a found device.
 */
package com.dordatix.netcom.tcp;

import com.dordatix.logger.Logger;

import java.util.Collections;

public final class LookupTask implements Runnable {

  public final Object argument;
  public final NetcomLookupTCP lookup;
  public final int kind;

  public LookupTask(final NetcomLookupTCP lookup, final Object argument, int kind) {
    this.kind = kind;
    this.lookup = lookup;
    this.argument = argument;
  }

  @Override
  public void run() {
    // kind decides how argument is cast, so a kind that does not match the argument's type fails
    // with ClassCastException.
    switch (kind) {
      case 0: // removeDiscoveryListener
        lookup.discoveryListeners.remove((NetcomLookupTCP.InternalDiscoveryListener) argument);
        break;

      case 1: // containsDiscoveryListener
        lookup.discoveryListeners.contains((NetcomLookupTCP.InternalDiscoveryListener) argument);
        break;

      default: // didReceiveDevice
        final NetcomDeviceTCP netcomDevice = (NetcomDeviceTCP) argument;
        // A device the results collection already contains is ignored, so the listener hears of
        // each device once; a new one is reported alone as a singleton.
        if (!lookup.results.contains(netcomDevice)) {
          lookup.results.add(netcomDevice);
          if (lookup.listener != null) {
            Logger.log("lookup: notifiy on deviceId %s, devices-size:%d", netcomDevice, lookup.results.size());
            lookup.listener.onResults(Collections.singleton(netcomDevice));
          }
        }
        break;

    }
  }
}
