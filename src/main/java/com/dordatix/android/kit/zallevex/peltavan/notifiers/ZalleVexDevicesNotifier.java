/*
 * Tracks devices in a keyed collection and reports changes to two listener kinds. The constructor
 * keys each device by getId(). A replaced collection goes to NFZalleVexListListener with the new
 * list, and an updated entry goes to NFZalleVexListener with no arguments. The other five
 * callbacks are empty, and all five shouldNotify overrides return false. Every override is final,
 * so subclasses cannot change this routing.
 */
package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.peltavan.notifiers.MappedCollectionNotifierBase;
import com.dordatix.peltavan.notifiers.ToMapper;
import com.google.common.collect.ImmutableList;

/**
 * Devices notifier
 */
public class ZalleVexDevicesNotifier extends MappedCollectionNotifierBase<String, ZalleVex, ImmutableList<ZalleVex>, NFZalleVexListListener, NFZalleVexListener> {

    /**
     * Devices are keyed by their id.
     */
    public ZalleVexDevicesNotifier() {
        // keyOf takes Object, so any non-ZalleVex element fails the cast with ClassCastException;
        // two devices sharing an id get the same key.
        super(new ToMapper<String, ZalleVex>() {
            @Override
            public final String keyOf(Object object) {
                return ((ZalleVex) object).getId();
            }
        });
    }

    /**
     * The listener must implement NFZalleVexListListener and the collection must be an
     * ImmutableList. Either cast throws ClassCastException otherwise.
     */
    @Override
    public final void onCollectionReplaced(final NFZalleVexListListener listener,
                                           final ImmutableList<ZalleVex> collection) {
        // Hands the listener the same list instance the notifier received.
        listener.onZalleVexListChanged(collection);
    }

    /**
     * This item callback and the four after it have empty bodies, so add, remove and item-update
     * events produce no listener calls through them.
     */
    @Override
    public final void onItemAdded(final NFZalleVexListListener listener,
                                  final ZalleVex device) {
        // Default do nothing
    }

    @Override
    public final void onItemRemoved(final NFZalleVexListListener listener,
                                    final ZalleVex device) {
        // Default do nothing
    }

    @Override
    public final void onItemUpdated(final NFZalleVexListListener listener,
                                    final ZalleVex oldValue,
                                    final ZalleVex newValue) {
        // Default do nothing
    }

    @Override
    public final void onEntryAdded(final NFZalleVexListener listener,
                                   final String deviceKey,
                                   final ZalleVex device) {
        // Default do nothing
    }

    @Override
    public final void onEntryRemoved(final NFZalleVexListener listener,
                                     final String deviceKey,
                                     final ZalleVex device) {
        // Default do nothing
    }

    /**
     * Goes through a different listener type than notifyListenerCollection. A listener reaching
     * both paths must implement both NFZalleVexListener and NFZalleVexListListener.
     */
    @Override
    public final void onEntryUpdated(final NFZalleVexListener listener,
                                     final String deviceKey,
                                     final ZalleVex oldValue,
                                     final ZalleVex newValue) {
        // The key and the old and new values are dropped, so a listener must re-read the devices
        // to learn what changed.
        listener.onZalleVexChanged();
    }

    @Override
    public final boolean shouldNotifyEntryAdded() {
        // Returns false, as do the four flags below it, whatever the collection holds.
        return false;
    }

    @Override
    public final boolean shouldNotifyEntryRemoved() {
        return false;
    }

    @Override
    public final boolean shouldNotifyItemAdded() {
        return false;
    }

    @Override
    public final boolean shouldNotifyItemRemoved() {
        return false;
    }

    @Override
    public final boolean shouldNotifyItemUpdated() {
        return false;
    }
}
