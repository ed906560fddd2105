/*
 * Contract for dispatchers in a tree: routing checks, dispatch of wrapped objects with a promise,
 * error reporting, and handleAction, which returns the new model and any follow-up actions for one
 * action.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;

import java.util.Collection;

public interface Dispatcher<ModelType> {
    boolean canHandle(Action action);
    void dispatchCollection(Collection<Object> collection, ActionPromise promise);
    boolean handleError(Action<?> action, Error error, boolean alreadyHandled);
    void dispatchObject(final Object action, final ActionPromise promise);

    PromiseBuilder newPromiseBuilder();
    void setParent(BaseDispatcher baseDispatcher);

    ActionResult<ModelType> handleAction(Dispatcher<?> dispatcher, ModelType model, Action<?> action);
}
