/*
 * Resolves an action in this dispatcher's own handlers first, then in the first child that can
 * take it. A direct handler receives the cast parameters; for a child, the reducer cuts out a
 * sub-model, the child handles the action against it, and the mapper puts a changed sub-model back
 * into this dispatcher's model. Errors are reported to the dispatcher passed in as
 * fullStateDispatcher, and each result's model is stored as this dispatcher's model.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.peltavan.notifiers.Notifier;

import java.util.Collections;

public class SimpleDispatcher<ModelType> extends BaseDispatcher<ModelType> {
    /**
     * This dispatcher sends no change notifications, and errors it handles itself reach only the
     * action's promise.
     */
    public SimpleDispatcher() {
        super(null, null);
    }

    @Override
    public final ActionResult<ModelType> handleAction(Dispatcher<?> fullStateDispatcher, ModelType model, Action<?> action) {
        String parametersClassName = action.parametersClassName;
        ActionHandlerItem handlerItem = (ActionHandlerItem) handlers.get(parametersClassName);
        Object parameters = action.parameters;
        ActionResult<ModelType> result;

        if (handlerItem != null) { // handling me
            Class parametersClass = handlerItem.parametersClass;
            // The name already matched; isInstance also checks the actual Class object.
            if (parametersClass.isInstance(parameters)) { // parameters are ok
                ActionHandler actionHandler = handlerItem.handler;
                result = actionHandler.handle(fullStateDispatcher, model, parametersClass.cast(parameters), action);
            } else { // invalid parameters class
                String errorMessage = "Invalid parameter class. Found " + parameters.getClass().getName() + " instead of " + parametersClass.getName();
                Error error = new Error(errorMessage, new ClassCastException());
                // Reported with alreadyHandled false; the model comes back unchanged with no
                // follow-ups.
                fullStateDispatcher.handleError(action, error, false);

                result = new ActionResult<ModelType>(model, Collections.emptyList());
            }

            // Storing the result here is how the model field advances as performActions runs each
            // action.
            this.model = result.model;
            return result;
        }

        // not mine, checking child dispatchers
        for (Object o : childDispatchers) {
            ChildDispatcherItem childDispatcherItem = (ChildDispatcherItem) o;

            // The first child whose canHandle returns true takes the action, even if a later child
            // could too.
            if (childDispatcherItem.childDispatcher.canHandle(action)) {
                Class parametersClass = childDispatcherItem.parametersClass;
                try {
                    if (parametersClass.isInstance(parameters)) { // parameters are ok
                        Object par = parametersClass.cast(parameters);
                        Object subModel = childDispatcherItem.reducer.reduce(model, par);
                        Dispatcher childDispatcher = childDispatcherItem.childDispatcher;
                        ActionResult subResult = childDispatcher.handleAction(fullStateDispatcher, subModel, action);
                        Object newSubModel = subResult.model;

                        // This is a reference comparison: an equal but new sub-model is still
                        // mapped back, while the same object leaves the parent model as it is.
                        if (subModel != newSubModel) {
                            ModelType newModel = (ModelType) childDispatcherItem.mapper.map(model, newSubModel, par);
                            result = new ActionResult(newModel, subResult.actions);
                        } else {
                            result = new ActionResult(model, subResult.actions);
                        }
                    } else {
                        String errorMessage = "Action parameters is " + parametersClassName + " class instead of " + parametersClass.getName();
                        throw new InvalidActionParametersException(errorMessage, action);
                    }
                } catch (Exception e) {
                    fullStateDispatcher.handleError(action, new Error("Can't handle action " + parametersClassName, e), false);
                    result = new ActionResult<ModelType>(model, Collections.emptyList());
                }

                this.model = result.model;
                return result;
            }
        }

        // no dispatcher handling this action
        throw new UnsupportedOperationException("Action : " + parametersClassName + " is not handled");
    }

    /**
     * Sends change notifications and error reports to the given notifiers.
     */
    public SimpleDispatcher(Notifier notifier, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
    }
}
