/*
 * Listener contract receiving the current User each time the user notifier fires.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.user.User;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface UserListener extends NotifierListener {
    void onUserUpdated(User user);
}
