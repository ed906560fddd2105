/*
 * Callback for one home's entry; it receives the new home and the entry key as newCurrentHomeId.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface HomeListener extends NotifierListener {
    public void onHomeUpdated(Home home, String newCurrentHomeId);
}
