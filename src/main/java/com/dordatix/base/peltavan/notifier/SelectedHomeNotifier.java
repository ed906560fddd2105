/*
 * Single-value notifier holding a String model; it reports listeners as present unconditionally
 * and exposes the model, mapping empty to null.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.ObjectNotifierBase;

public class SelectedHomeNotifier extends ObjectNotifierBase<String, SelectedHomeListener> {

    @Override
    public boolean hasListeners() {
        return true;
    }

    @Override
    public void notifyListener(SelectedHomeListener selectedHomeListener, String str) {
        str.isEmpty();
        selectedHomeListener.getClass();
    }

    public String getSelectedHome() {
        // Both a null and an empty model yield null, so callers test a single case.
        if (this.model == null || this.model.isEmpty()) {
            return null;
        }
        return this.model;
    }
}
