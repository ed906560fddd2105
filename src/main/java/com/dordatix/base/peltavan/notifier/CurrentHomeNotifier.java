/*
 * Holds the current Home as its model and tells CurrentHomeListener instances when it changes.
 * getCurrentHome treats a missing home and a home with an empty or null id the same way, returning
 * null for both.
 */
package com.dordatix.base.peltavan.notifier;

import android.text.TextUtils;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.notifiers.ObjectNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class CurrentHomeNotifier extends ObjectNotifierBase {

    /**
     * Returns true whether or not any listener is registered.
     */
    @Override
    public final boolean hasListeners() {
        return true;
    }

    @Override
    public final void notifyListener(NotifierListener listener, Object oldStateObj) {
        CurrentHomeListener castedListener = (CurrentHomeListener) listener;
        Home oldState = (Home) oldStateObj;

        TextUtils.isEmpty(oldState == null ? null : oldState.id());

        // Listeners get no old or new home and must call getCurrentHome to learn the new state.
        castedListener.onCurrentHomeChanged();
    }

    public final Home getCurrentHome() {
        Home activeHome = (Home)this.model;
        // TextUtils.isEmpty is true for null or "", so a Home with no usable id is reported as no
        // current home.
        if(activeHome == null || TextUtils.isEmpty(activeHome.id())) {
            activeHome = null;
        }
        return activeHome;
    }
}
