package com.dordatix.peltavan.actions;

import com.dordatix.peltavan.dispatchers.Dispatcher;

/**
 * Handles one kind of action parameters for a dispatcher: returns the new model and the follow-up
 * actions to run against it. Asynchronous work retains the action's promise and releases it when
 * done.
 */
public interface ActionHandler<ModelType, ParametersType> {
    ActionResult<ModelType> handle(Dispatcher<?> dispatcher, ModelType model, ParametersType parameters, Action<?> action);
}
