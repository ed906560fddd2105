/*
 * Reports a resolver failure when run: the failed resolver listener is removed from the lookup,
 * then the error code goes to the lookup's listener if one is set.
 */
package com.dordatix.netcom.tcp;

import com.dordatix.netcom.NetcomLookup;

public final class ResolverEventTask implements Runnable {

  public final int error;
  public final NetcomLookupTCP lookup;
  public final NetcomLookupTCP.InternalResolverListener resolverListener;

  public ResolverEventTask(final NetcomLookupTCP lookup, final NetcomLookupTCP.InternalResolverListener resolverListener, final int error) {
    this.lookup = lookup;
    this.resolverListener = resolverListener;
    this.error = error;
  }

  @Override
  public void run() {
    // Removal happens even when no listener is set.
    lookup.resolverListeners.remove(resolverListener);
    final NetcomLookup.Listener listener = lookup.listener;
    if (listener != null) listener.onError(error);
  }
}
