/*
 * Turns a refresh-reachability error action into a dispatched RefreshReachabilityStatusAction for
 * the same module and home. Unlike the identify behavior, it does no lookup first: the ids from
 * the error action go straight to the dispatcher. A completion callback holding this behavior and
 * the action is attached before dispatch.
 */
package com.dordatix.base.kit.error.behavior;

import com.dordatix.base.kit.error.action.RefreshReachabilityStatusErrorAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.RefreshReachabilityStatusAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import app.callbacks3.CallbackAdapter;

public class RefreshReachabilityStatusBehavior extends FormattedErrorBehavior<RefreshReachabilityStatusErrorAction> {
    public final BaseDataDispatcher dispatcher;

    public RefreshReachabilityStatusBehavior(BaseDataDispatcher baseDataDispatcher) {
        this.dispatcher = baseDataDispatcher;
    }

    @Override
    public final void execute(RefreshReachabilityStatusErrorAction formattedErrorAction) {
        RefreshReachabilityStatusErrorAction refreshReachabilityStatusErrorAction = formattedErrorAction;
        PromiseBuilder newPromiseBuilder = this.dispatcher.newPromiseBuilder();
        newPromiseBuilder.withCompletion(new CallbackAdapter(this, refreshReachabilityStatusErrorAction, CallbackAdapter.REFRESH_REACHABILITY_STATUS_ACTION_COMPLETION_LISTENER));
        // The constructor receives moduleId first and homeId second, the reverse of the field
        // order in the error action.
        newPromiseBuilder.dispatchObject(new RefreshReachabilityStatusAction(refreshReachabilityStatusErrorAction.moduleId, refreshReachabilityStatusErrorAction.homeId));
    }
}
