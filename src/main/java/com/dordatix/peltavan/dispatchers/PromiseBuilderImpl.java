/*
 * Creates one ActionPromiseImpl per builder and dispatches through the given dispatcher with it;
 * the two setters fill the promise's callbacks and return the builder for chaining.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.actions.ActionPromiseImpl;

import java.util.Collection;
import java.util.Collections;

class PromiseBuilderImpl implements PromiseBuilder {
    public final BaseDispatcher dispatcher;
    public final ActionPromiseImpl promise;

    public PromiseBuilderImpl(BaseDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // One promise per builder, so every dispatch made through the same builder shares its
        // count and its callbacks.
        this.promise = new ActionPromiseImpl();
    }

    @Override
    public final ActionPromiseImpl dispatchCollection(Collection actions) {
        Collection<Object> collection = actions;
        final ActionPromiseImpl promise = this.promise;
        dispatcher.dispatchCollection(collection, promise);
        return promise;
    }

    @Override
    public final PromiseBuilder withErrorHandler(ActionError errorHandler) {
        promise.errorHandler = errorHandler;
        return this;
    }

    @Override
    public final ActionPromiseImpl dispatchObject(Object action) {
        return dispatchCollection(Collections.singleton(action));
    }

    @Override
    public final PromiseBuilder withCompletion(ActionCompletion completion) {
        promise.completion = completion;

        // If the work already finished before the completion was set, the completion is called
        // right away with the stored failure flag, so setting it late still gets a callback.
        if (promise.finished) {
            completion.onFinished(promise.hasFailed);
        }

        return this;
    }
}
