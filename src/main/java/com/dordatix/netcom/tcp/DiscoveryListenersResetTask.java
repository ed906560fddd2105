/*
 * Resets the lookup's listener state when run: all resolver listeners are dropped, and the
 * discovery listeners are replaced by the two given ones.
 */
package com.dordatix.netcom.tcp;

public final class DiscoveryListenersResetTask implements Runnable {

  public final NetcomLookupTCP lookup;
  public final NetcomLookupTCP.InternalDiscoveryListener listener1;
  public final NetcomLookupTCP.InternalDiscoveryListener listener2;

  public DiscoveryListenersResetTask(final NetcomLookupTCP lookup, final NetcomLookupTCP.InternalDiscoveryListener listener1, final NetcomLookupTCP.InternalDiscoveryListener listener2) {
    this.lookup = lookup;
    this.listener1 = listener1;
    this.listener2 = listener2;
  }

  @Override
  public void run() {
    lookup.resolverListeners.clear();
    // Clearing first means no earlier discovery listener survives the reset.
    lookup.discoveryListeners.clear();
    lookup.discoveryListeners.add(listener1);
    lookup.discoveryListeners.add(listener2);
  }
}
