/*
 * Delivers a discovery error code to the lookup's listener when run, and does nothing if no
 * listener is set.
 */
package com.dordatix.netcom.tcp;

import com.dordatix.netcom.NetcomLookup;

public final class DiscoveryEventTask implements Runnable {

  public final int error;
  public final NetcomLookupTCP lookup;

  public DiscoveryEventTask(final NetcomLookupTCP lookup, final int error) {
    this.lookup = lookup;
    this.error = error;
  }

  @Override
  public void run() {
    // Read once into a local, so the check and the call use one listener.
    final NetcomLookup.Listener listener = lookup.listener;
    if (listener != null) listener.onError(error);
  }
}
