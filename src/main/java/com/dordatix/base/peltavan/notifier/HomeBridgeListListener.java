/*
 * Callback for changes to the home bridge list; it carries no arguments.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface HomeBridgeListListener extends NotifierListener {
    void onHomeBridgeListChanged();
}
