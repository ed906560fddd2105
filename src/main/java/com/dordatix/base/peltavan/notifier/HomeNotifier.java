/*
 * Notifies listeners about a collection of Home objects that the base class also indexes by
 * homeId. Collection-level events (replace, add, remove, modify) go to HomesListener, while
 * per-key entry events go to HomeListener. Every should-notify flag here returns true, and entry
 * removals reach no listener.
 */
package com.dordatix.base.peltavan.notifier;


import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.notifiers.MappedCollectionNotifierBase;
import com.dordatix.peltavan.notifiers.ToMapper;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public class HomeNotifier extends MappedCollectionNotifierBase  {

    @Override
    public final boolean shouldNotifyItemAdded() {
        return true;
    }

    @Override
    public final boolean shouldNotifyItemRemoved() {
        return true;
    }

    @Override
    public final boolean shouldNotifyItemUpdated() {
        return true;
    }

    @Override
    public final boolean shouldNotifyEntryAdded() {
        return true;
    }

    @Override
    public final boolean shouldNotifyEntryRemoved() {
        return true;
    }

    public HomeNotifier() {
        // Homes are keyed by their id
        super(new ToMapper<String, Home>() {
            @Override
            public final String keyOf(Object object) {
                // The object is cast to Home, so the collection must hold only Home items.
                return ((Home) object).homeId();
            }
        });
    }

    /**
     * Each callback casts the listener to the interface it calls, so a listener must implement the
     * matching interface or a ClassCastException is thrown.
     */
    @Override
    public final void onCollectionReplaced(NotifierListener listener, Collection collection) {
        ((HomesListener)listener).onHomesChanged((ImmutableList) collection);
    }

    @Override
    public final void onItemAdded(NotifierListener listener, Object item) {
        ((HomesListener)listener).onHomeAdded((Home) item);
    }

    @Override
    public final void onItemRemoved(NotifierListener listener, Object item) {
        ((HomesListener)listener).onHomeRemoved((Home) item);
    }

    /**
     * Only the new item is passed on; the old one is not given to the listener.
     */
    @Override
    public final void onItemUpdated(NotifierListener listener, Object oldItem, Object newItem) {
        ((HomesListener)listener).onHomeModified((Home) newItem);
    }

    /**
     * The entry key is passed as the newCurrentHomeId argument of onHomeUpdated.
     */
    @Override
    public final void onEntryAdded(NotifierListener listener, Object key, Object value) {
        ((HomeListener)listener).onHomeUpdated((Home) value, (String) key);
    }

    @Override
    public final void onEntryRemoved(NotifierListener listener, Object key, Object value) {
        // Do nothing
    }

    /**
     * As with additions, the old value is dropped and the new home is passed with its key.
     */
    @Override
    public final void onEntryUpdated(NotifierListener listener, Object key, Object oldValue, Object newValue) {
        ((HomeListener)listener).onHomeUpdated((Home) newValue, (String) key);
    }
}
