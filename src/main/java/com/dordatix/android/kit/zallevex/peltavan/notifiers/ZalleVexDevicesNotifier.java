package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import androidx.recyclerview.widget.a_2;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.peltavan.notifiers.MappedCollectionNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Devices notifier
 */
public class ZalleVexDevicesNotifier extends MappedCollectionNotifierBase {

    /**
     * The argument is passed to the base notifier as given.
     */
    public ZalleVexDevicesNotifier() {
        super(new a_2(2));
    }

    /**
     * The listener must implement NFZalleVexListListener and the collection must be an
     * ImmutableList. Either cast throws ClassCastException otherwise.
     */
    @Override
    public final void notifyListenerCollection(final NotifierListener listener,
                                               final Collection collection) {
        ((NFZalleVexListListener) listener).onZalleVexListChanged((ImmutableList<ZalleVex>) collection);
    }

    /**
     * Per-item and per-entry hooks forward nothing. Only whole-list changes and single-device
     * changes reach listeners.
     */
    @Override
    public final void notifyItemAdded(final NotifierListener listener,
                                      final Object device) {
        // Default do nothing
    }

    @Override
    public final void notifyItemRemoved(final NotifierListener listener,
                                        final Object device) {
        // Default do nothing
    }

    @Override
    public final void notifyItemChanged(final NotifierListener listener,
                                        final Object oldValue,
                                        final Object newValue) {
        // Default do nothing
    }

    @Override
    public final void notifyDeviceAdded(final NotifierListener listener,
                                        final Object deviceKey,
                                        final Object device) {
        // Default do nothing
    }

    @Override
    public final void notifyDeviceRemoved(final NotifierListener listener,
                                          final Object deviceKey,
                                          final Object device) {
        // Default do nothing
    }

    /**
     * Goes through a different listener type than notifyListenerCollection. A listener reaching
     * both paths must implement both NFZalleVexListener and NFZalleVexListListener.
     */
    @Override
    public final void notifyDeviceChanged(final NotifierListener listener,
                                          final Object deviceKey,
                                          final Object oldValue,
                                          final Object newValue) {
        ((NFZalleVexListener) listener).onZalleVexChanged();
    }

    /**
     * Each of these returns false, switching off entry and item notifications for this notifier.
     */
    @Override
    public final boolean shouldNotifyEntryAdded() {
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
