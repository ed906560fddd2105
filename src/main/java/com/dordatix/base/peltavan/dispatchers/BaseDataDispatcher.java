/*
 * SimpleDispatcher over BaseData; GlobalDispatcher registers it as its child dispatcher for
 * BaseDataAction, and the constructor forwards both notifiers to SimpleDispatcher.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.BaseData;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.Notifier;

public class BaseDataDispatcher extends SimpleDispatcher<BaseData> {

    public BaseDataDispatcher(Notifier notifier, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
    }
}
