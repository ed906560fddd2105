/*
 * Routes actions to registered handlers or to child dispatchers, and tracks each batch with a
 * reference-counted promise. A child forwards dispatches to its parent, so only the root queues
 * work: it wraps the incoming objects into actions sharing one promise, runs them in order on a
 * static queue against its current model, and then hands the old and new model to the notifier on
 * the notifier's queue. Follow-up actions returned by a handler run at once under the promise of
 * the action that produced them. Errors go to the action's promise and then to the errors
 * notifier.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.peltavan.notifiers.NotifierTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseDispatcher<ModelType> implements Dispatcher<ModelType> {
    /**
     * One queue shared by every dispatcher instance; batch runs and model replacements all go
     * through it.
     */
    public static final DispatchQueue dispatchQueue = new DispatchQueue("DispatcherQueue", DispatchQueueType.Serial);

    public final Notifier<ModelType> notifier;
    public final ErrorsNotifier errorsNotifier;
    /**
     * Holds ChildDispatcherItem entries, which compare by identity, so adding the same child twice
     * keeps two entries; children are tried in the set's iteration order.
     */
    public final HashSet childDispatchers = new HashSet();
    /**
     * Maps a parameters class name to its ActionHandlerItem; the match is on the exact name, so a
     * subclass of a registered parameters class is not matched.
     */
    public final HashMap handlers = new HashMap();
    /**
     * Set by addChildDispatcher on the parent; when it is non-null, dispatches are forwarded
     * upward instead of queued here.
     */
    public BaseDispatcher parent = null;
    /**
     * Stays null until a queued setModel task runs; a batch that runs before then reports an error
     * for every action.
     */
    public ModelType model = null;

    /**
     * Extracts a child's sub-model from this dispatcher's model for one action's parameters.
     */
    public interface Reducer<ModelType, ChildModelType, ParametersType> {
        ChildModelType reduce(ModelType model, ParametersType parameters) throws InvalidActionParametersException;
    }

    /**
     * Builds the new parent model from the previous one and the child's changed sub-model.
     */
    public interface Mapper<ModelType, ChildModelType, ParametersType> {
        ModelType map(ModelType previousModel, ChildModelType newModel, ParametersType parameters);
    }

    public static class ActionHandlerItem<ModelType, ParametersType> {
        public ActionHandlerItem(Class<ParametersType> parametersClass, ActionHandler<ModelType, ParametersType> handler) {
            this.parametersClass = parametersClass;
            this.handler = handler;
        }

        public final Class<ParametersType> parametersClass;
        public final ActionHandler<ModelType, ParametersType> handler;
    }

    public static class ChildDispatcherItem<ModelType, ChildModelType, ParametersType> {
        public ChildDispatcherItem(Class<ParametersType> parametersClass, Dispatcher<ChildModelType> childDispatcher, Reducer<ModelType, ChildModelType, ParametersType> reducer, Mapper<ModelType, ChildModelType, ParametersType> mapper) {
            this.parametersClass = parametersClass;
            this.childDispatcher = childDispatcher;
            this.reducer = reducer;
            this.mapper = mapper;
        }

        public final Class<ParametersType> parametersClass;
        public final Dispatcher<ChildModelType> childDispatcher;
        public final Reducer<ModelType, ChildModelType, ParametersType> reducer;
        public final Mapper<ModelType, ChildModelType, ParametersType> mapper;

    }

    @Override
    public final PromiseBuilder newPromiseBuilder() {
        return new PromiseBuilderImpl(this);
    }

    public BaseDispatcher(Notifier<ModelType> notifier, ErrorsNotifier errorsNotifier) {
        this.notifier = notifier;
        this.errorsNotifier = errorsNotifier;
    }

    @Override
    public final boolean handleError(final Action<?> action, Error error, boolean alreadyHandled) {
        // The action's promise is asked first, and one is created if the action has none; its
        // answer is folded into alreadyHandled before the errors notifier sees it. The result is
        // true if either of them claimed the error.
        Logger.logError(error.getCause(), error.toString());

        Object parameters = action.parameters;
        boolean handledByAction = action.getPromise()
                .handleError(parameters, error, alreadyHandled);

        alreadyHandled |= handledByAction;

        boolean handledByNotifier = false;
        if (errorsNotifier != null) {
            handledByNotifier = errorsNotifier.notifyError(parameters, error, alreadyHandled);
        }

        return handledByAction || handledByNotifier;
    }

    @Override
    public final void dispatchObject(final Object action, final ActionPromise promise) {
        // A single object becomes a batch of one, with the same promise handling as a collection.
        dispatchCollection(Collections.singletonList(action), promise);
    }

    @Override
    public final void setParent(BaseDispatcher parentDispatcher) {
        this.parent = parentDispatcher;
    }

    @Override
    public final boolean canHandle(final Action action) {
        // Own handlers are checked first by class name, then each child is asked, which recurses
        // down the whole tree.
        String parametersClassName = action.parametersClassName;

        if (handlers.containsKey(parametersClassName)) {
            return true;
        }

        for (Object o : childDispatchers) {
            ChildDispatcherItem childDispatcherItem = (ChildDispatcherItem) o;

            if (childDispatcherItem.childDispatcher.canHandle(action)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void dispatchCollection(final Collection<Object> fromCollection, final ActionPromise externalPromise) {
        // A child never queues work itself; the batch runs at the root, against the root's model
        // and notifier.
        if (parent != null) {
            parent.dispatchCollection(fromCollection, externalPromise);
        } else {
            // Without a caller promise a fresh one is made, with no completion or error handler
            // set.
            final ActionPromise promise = (externalPromise != null ? externalPromise : new ActionPromiseImpl());
            final PromiseHolder promiseHolder = new PromiseHolder(promise);
            // The view wraps elements lazily on each iteration and gives every one the batch's
            // promise, so plain objects become new Action objects on each pass.
            final Collection<Action<?>> actions = new TransformedCollection<Object, Action<?>>(fromCollection, promiseHolder);

            // This hold keeps the count above zero until the release at the end of the queued
            // task, so completion cannot fire while the batch waits in the queue. With two actions
            // and no notifier the count goes 1, 2, 1, 2, 1 and then 0, so completion fires once,
            // after both.
            promise.retain();

            dispatchQueue.execute(new Runnable() {
                @Override
                public final void run() {
                    // Captured before the batch runs, so the notifier receives the state as it
                    // was.
                    final ModelType oldModel = model;

                    if (oldModel != null) {
                        ModelType newModel = performActions(BaseDispatcher.this, actions, oldModel);

                        if (notifier != null) {
                            // Retained for the notifier task, which receives the promise, so the
                            // final release below does not reach zero on its own.
                            promise.retain();
                            NotifierTask task = new NotifierTask(notifier, oldModel, newModel, promise);
                            Notifier.NOTIFIER_QUEUE.execute(task);
                        }
                    } else {
                        Error error = new Error("Dispatcher model shouldn't be null", new NullPointerException());
                        // Every action gets the error report; cumulativeError passes on whether an
                        // earlier report was claimed, and |= still calls handleError for each one.
                        // If the first report is claimed, the second gets alreadyHandled true.
                        boolean cumulativeError = false;

                        for (Action action : actions) {
                            cumulativeError |= handleError(action, error, cumulativeError);
                        }
                    }

                    promise.release();
                }
            });
        }
    }

    /**
     * A second registration for the same class name replaces the first.
     */
    public final <ParametersType> void registerHandler(Class<ParametersType> parametersClass, ActionHandler<ModelType, ParametersType> handler) {
        handlers.put(parametersClass.getName(), new ActionHandlerItem<ModelType, ParametersType>(parametersClass, handler));
    }

    public final <ChildModelType, ParametersType> void addChildDispatcher(Class<ParametersType> parametersClass, Dispatcher<ChildModelType> childDispatcher, Reducer<ModelType, ChildModelType, ParametersType> reducer, Mapper<ModelType, ChildModelType, ParametersType> mapper) {
        childDispatchers.add(new ChildDispatcherItem(parametersClass, childDispatcher, reducer, mapper));
        // From now on the child forwards its dispatches to this dispatcher.
        childDispatcher.setParent(this);
    }

    public final void dispatchAction(BaseDataAction action) {
        // Dispatched with no promise, so a new one with no completion or error handler is used.
        final Collection<BaseDataAction> actions = Collections.singletonList(action);
        this.dispatchCollection((Collection) actions, null);
    }

    /**
     * Runs actions in order and threads the model through them: each action sees the model left by
     * the one before.
     */
    public final ModelType performActions(final Dispatcher<?> fullStateDispatcher, final Collection<Action<?>> actions, ModelType oldModel) {
        ModelType model = oldModel;

        for (Action<?> action : actions) {
            try {
                // Held across the action and its follow-ups so the promise cannot reach zero
                // partway through; it is released on both the normal and the exception path.
                action.getPromise().retain();
                ActionResult<ModelType> result = handleAction(fullStateDispatcher, model, action);
                Collection<?> subActions = result.actions;
                ModelType newModel = result.model;

                // Follow-ups are wrapped with this action's promise and run at once, recursively,
                // before the next action of the outer batch.
                if (!subActions.isEmpty()) {
                    ActionPromise promise = action.getPromise();
                    PromiseHolder promiseHolder = new PromiseHolder(promise);
                    TransformedCollection<Object, Action<?>> transformedCollection = new TransformedCollection<Object, Action<?>>(subActions, promiseHolder);
                    newModel = performActions(fullStateDispatcher, transformedCollection, newModel);
                }

                action.getPromise().release();
                model = newModel;
            } catch (Exception e) {
                handleError(action, new Error("Exception while performing action " + action.parametersClassName, e), false);
                Logger.logException(e);
                action.getPromise().release();
            }
        }

        return model;
    }

    /**
     * The write is queued on the shared dispatch queue rather than made directly, like the batch
     * tasks that read the model.
     */
    public final void setModel(final ModelType newModel) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (notifier != null) {
                    // A fresh promise that only the notifier task receives.
                    ActionPromiseImpl promise = new ActionPromiseImpl();
                    promise.retain();

                    // The notifier gets the model being replaced, which is null on the first call.
                    NotifierTask notifierTask = new NotifierTask(notifier, model, newModel, promise);
                    Notifier.NOTIFIER_QUEUE.execute(notifierTask);
                }

                model = newModel;
            }
        };

        dispatchQueue.execute(task);
    }
}
