/*
 * Callback for a change of the current home; it carries no arguments.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface CurrentHomeListener extends NotifierListener {
    void onCurrentHomeChanged();
}
