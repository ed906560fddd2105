/*
 * SimpleDispatcher whose model is an immutable list of homes; the constructor only forwards the
 * notifier and the error notifier to SimpleDispatcher.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.Notifier;
import com.google.common.collect.ImmutableList;

public class HomesDispatcher extends SimpleDispatcher<ImmutableList<Home>> {

    public HomesDispatcher(Notifier notifier, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
    }
}
