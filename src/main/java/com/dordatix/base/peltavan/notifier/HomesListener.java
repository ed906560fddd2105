/*
 * Callbacks for a collection of homes: a full replacement with the new immutable list, or one home
 * added, removed or modified.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface HomesListener extends NotifierListener {
    void onHomesChanged(ImmutableList<Home> items);
    void onHomeAdded(Home addedHome);
    void onHomeRemoved(Home removedHome);
    void onHomeModified(Home home);
}
