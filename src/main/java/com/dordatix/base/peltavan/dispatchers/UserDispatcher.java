/*
 * SimpleDispatcher over the User model; the constructor only forwards the notifier and the error
 * notifier to SimpleDispatcher.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.user.User;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.Notifier;

public class UserDispatcher extends SimpleDispatcher<User> {
    public UserDispatcher(Notifier notifier, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
    }
}
