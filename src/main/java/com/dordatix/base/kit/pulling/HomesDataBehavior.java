/*
 * Dispatches a homes-data request through the global dispatcher on each execution and passes
 * promise errors to the behavior listener. Unlike the home status behavior, it needs no selected
 * home.
 */
package com.dordatix.base.kit.pulling;

import com.dordatix.android.pulling.Behavior;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public class HomesDataBehavior implements Behavior {
    public final GlobalDispatcher globalDispatcher;

    public HomesDataBehavior(GlobalDispatcher globalDispatcher) {
        this.globalDispatcher = globalDispatcher;
    }

    @Override
    public final void execute(BehaviorListener listener) {
        PromiseBuilder promiseBuilder = globalDispatcher.newPromiseBuilder();
        promiseBuilder.withErrorHandler((ActionError) (dispatcher, error, skipLogError) -> {
            listener.onError(error);
            return true;
        });
        // A failed completion calls onError with null, so the listener must handle a missing error
        // object. Success produces no listener call here.
        promiseBuilder.withCompletion(success -> {
            if (!success) {
                listener.onError(null);
            }
        });
        GetHomesDataAction action = new GetHomesDataAction();
        promiseBuilder.dispatchObject(action);
    }
}
