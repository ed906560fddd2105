/*
 * Fluent setup of a promise's completion and error handler before dispatching; each dispatch
 * method returns the configured promise.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.actions.ActionPromiseImpl;

import java.util.Collection;

public interface PromiseBuilder {
    ActionPromiseImpl dispatchCollection(Collection actions);
    PromiseBuilder withErrorHandler(ActionError errorHandler);
    ActionPromiseImpl dispatchObject(Object action);
    PromiseBuilder withCompletion(ActionCompletion completion);
}
