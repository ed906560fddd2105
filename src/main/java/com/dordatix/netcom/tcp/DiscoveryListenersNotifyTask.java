package com.dordatix.netcom.tcp;

public final class DiscoveryListenersNotifyTask implements Runnable {

  public final NetcomLookupTCP lookup;

  public DiscoveryListenersNotifyTask(final NetcomLookupTCP lookup) {
    this.lookup = lookup;
  }

  @Override
  public void run() {
    // Stops the bonjour discovery of every registered discovery listener (run by stop), in the
    // set's iteration order.
    for (NetcomLookupTCP.InternalDiscoveryListener discoveryListener : lookup.discoveryListeners) {
      lookup.bonjour.stopDiscovery(discoveryListener);
    }
  }
}
