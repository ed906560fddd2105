/*
 * Adds or removes a resolver listener on the lookup when run; kind 0 adds it.
 */
package com.dordatix.netcom.tcp;

public final class ResolverListenerTask implements Runnable {

  public final NetcomLookupTCP.InternalResolverListener listener;
  public final NetcomLookupTCP lookup;
  public final int kind;

  public ResolverListenerTask(final NetcomLookupTCP lookup, final NetcomLookupTCP.InternalResolverListener listener, int kind) {
    this.kind = kind;
    this.lookup = lookup;
    this.listener = listener;
  }

  @Override
  public void run() {
    // Only 0 is tested, so any other value, such as 1 or -1, removes the listener.
    switch (kind) {
      case 0: // addResolverListener
        lookup.resolverListeners.add(listener);
        break;

      default: // removeResolverListener
        lookup.resolverListeners.remove(listener);
        break;
    }
  }
}
