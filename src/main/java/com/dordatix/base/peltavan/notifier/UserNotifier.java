/*
 * Single-value notifier holding a User model that passes each notified value to onUserUpdated and
 * reports listeners as present unconditionally.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.user.User;
import com.dordatix.peltavan.notifiers.ObjectNotifierBase;

public class UserNotifier extends ObjectNotifierBase<User, UserListener> {

    @Override
    public boolean hasListeners() {
        return true;
    }

    @Override
    public void notifyListener(UserListener userListener, User user) {
        userListener.onUserUpdated(user);
    }
}
