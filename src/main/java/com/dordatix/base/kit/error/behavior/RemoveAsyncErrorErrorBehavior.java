/*
 * Asks the dispatcher to remove a stored status error from a module, using the ids and the
 * StatusError captured in the error action. A new promise builder gets a completion callback tied
 * to this behavior and action, then receives the removal request.
 */
package com.dordatix.base.kit.error.behavior;

import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.peltavan.actions.parameters.RemoveAsyncErrorFromModuleAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import app.callbacks3.CallbackAdapter;

public class RemoveAsyncErrorErrorBehavior extends FormattedErrorBehavior<RemoveAsyncErrorErrorAction> {
    public final BaseDataDispatcher dispatcher;

    public RemoveAsyncErrorErrorBehavior(BaseDataDispatcher baseDataDispatcher) {
        this.dispatcher = baseDataDispatcher;
    }

    @Override
    public final void execute(RemoveAsyncErrorErrorAction formattedErrorAction) {
        RemoveAsyncErrorErrorAction removeAsyncErrorErrorAction = formattedErrorAction;
        PromiseBuilder newPromiseBuilder = this.dispatcher.newPromiseBuilder();
        newPromiseBuilder.withCompletion(new CallbackAdapter(this, removeAsyncErrorErrorAction, CallbackAdapter.REMOVE_ASYNC_ERROR_COMPLETION_LISTENER));
        // Passes the ids as moduleId, then bridgeId. The StatusError is set on the request
        // afterwards but before dispatchObject, so the dispatched object already names the error
        // to remove.
        RemoveAsyncErrorFromModuleAction removeAsyncErrorFromModuleAction = new RemoveAsyncErrorFromModuleAction(removeAsyncErrorErrorAction.moduleId, removeAsyncErrorErrorAction.bridgeId);
        removeAsyncErrorFromModuleAction.error = removeAsyncErrorErrorAction.statusError;
        newPromiseBuilder.dispatchObject(removeAsyncErrorFromModuleAction);
    }
}
