package com.dordatix.netcom.tcp;

public final class DiscoveryListenersNotifyTask implements Runnable {

  public final NetcomLookupTCP lookup;

  public DiscoveryListenersNotifyTask(final NetcomLookupTCP lookup) {
    this.lookup = lookup;
  }

  @Override
  public void run() {
    // Starts a bonjour discovery for every registered discovery listener, in the set's iteration
    // order.
    for (NetcomLookupTCP.InternalDiscoveryListener discoveryListener : lookup.discoveryListeners) {
      lookup.bonjour.startDiscovery(discoveryListener);
    }
  }
}
