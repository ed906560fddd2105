/*
 * Loads the current user asynchronously for the action system. handle starts an api.user request
 * and returns at once with the state unchanged and no follow-up actions. A response with a body
 * becomes a GetUserReceivedAction, dispatched on the same promise, and that action's handler
 * stores the user. Errors go first to the promise and then to the dispatcher.
 */
package com.dordatix.base.peltavan.action.handlers.user;

import com.dordatix.base.models.user.User;
import com.dordatix.base.peltavan.action.actions.user.GetUserAction;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.Collections;

public class GetUserActionHandler implements ActionHandler<User, GetUserAction> {
    public BaseApi api;

    public GetUserActionHandler(BaseApi api) {
        this.api = api;
    }

    @Override
    public final ActionResult<User> handle(final Dispatcher<?> dispatcher, final User state, final GetUserAction request, final Action<?> action) {

        ((ActionPromiseImpl) action.getPromise()).retain();

        // The promise was retained before this request, and whichever callback runs releases it
        // after any dispatch.
        api.user(new GenericListener<GenericResponse<User>>() {
            @Override
            public final void onResponse(GenericResponse response) {
                // A response without a body dispatches nothing, but the promise is still released.
                if (response.body() != null) {
                    dispatcher.dispatchObject(new GetUserReceivedAction((User)response.body()), action.getPromise());
                }
                ((ActionPromiseImpl) action.getPromise()).release();
            }
            @Override
            public final boolean onError(RequestError error, boolean prevRetValue) {
                boolean retValue = prevRetValue;
                // The result is true if the caller already asked for a retry or if the promise
                // handles the error.
                retValue |= ((ActionPromiseImpl) action.getPromise()).handleError(request, error, prevRetValue);
                ((ActionPromiseImpl) action.getPromise()).release();
                return dispatcher.handleError(action, error, retValue);
            }

        });

        // The user is not available yet, so the state passes through unchanged.
        return new ActionResult<>(state, Collections.emptyList());
    }

}
