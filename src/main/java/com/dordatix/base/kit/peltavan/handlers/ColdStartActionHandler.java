/*
 * Holds back home actions that arrive during a cold start until launch routing has run. If a home
 * is already selected, handle returns the wrapped home action at once. Otherwise it queues the
 * action with its promise and starts routing through the routing manager. Actions that arrive
 * while routingStarted is set join the same queue. The routing listener then empties the queue
 * under the handler's lock: it dispatches each action on success, or sends a preformatted open-app
 * error to every queued promise through failQueuedActions.
 */
package com.dordatix.base.kit.peltavan.handlers;

import android.content.Context;

import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.kit.peltavan.parameters.ColdStartAction;
import com.dordatix.base.kit.error.PreformattedError;
import com.dordatix.base.kit.routing.RoutingListener;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.ArrayList;

public class ColdStartActionHandler implements ActionHandler<BaseData, ColdStartAction> {

    public final Context context;

    public final RoutingManager routingManager;
    public final BaseDataDispatcher baseDataDispatcher;

    /**
     * These two lists stay index-aligned: entry i of pendingActions is dispatched with the promise
     * at entry i of pendingWrappedActions. Both are added to and cleared together under the same
     * lock.
     */
    public final ArrayList<BaseDataAction> pendingActions;
    public final ArrayList<Action<?>> pendingWrappedActions;
    /**
     * Set from the first queued action until the listener completes or fails, so cold starts that
     * overlap share one routeAtLaunch call.
     */
    public boolean routingStarted;


    public ColdStartActionHandler(Context context, RoutingManager routingManager, BaseDataDispatcher baseDataDispatcher) {
        this.context = context;
        this.routingManager = routingManager;
        this.baseDataDispatcher = baseDataDispatcher;
        this.pendingActions = new ArrayList<>();
        this.pendingWrappedActions = new ArrayList<>();
    }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, BaseData objects, ColdStartAction action, final Action promise) {

        // A non-null selected home is taken to mean that launch routing has already finished.
        if (objects.getAppState().getSelectedHome() != null) {
            // Routing is already done: the wrapped action is returned directly.
            Logger.log("wrapped action returned synchronously - peltavan tree already up and running");
            return new ActionResult<>(objects, action.homeAction);
        } else {
            // Queue the wrapped action until routing has finished.
            synchronized (this) {
                // The retain keeps the promise alive while routing runs. Each retain is matched by
                // one release, either in the success loop or in failQueuedActions.
                promise.getPromise().retain();
                pendingActions.add(action.homeAction);
                pendingWrappedActions.add(promise);
                Logger.log("wrapped action queued - waiting for routing result");

                // Only the first caller starts routing. For example, two actions that arrive
                // before completion are both queued, but routeAtLaunch runs once.
                if (!routingStarted) {
                    routingStarted = true;
                    routingManager.routeAtLaunch(baseDataDispatcher, new RoutingListener() {

                        @Override
                        public void onRoutingComplete() {
                            // Locks on the outer handler, not on the anonymous listener, so
                            // emptying the queue cannot interleave with handle adding entries.
                            synchronized (ColdStartActionHandler.this) {
                                routingStarted = false;

                                for (int i = 0; i < pendingActions.size(); ++i) {
                                    BaseDataAction pendingAction = pendingActions.get(i);
                                    Action<?> promise = pendingWrappedActions.get(i);
                                    // The inner action is dispatched with the promise of the
                                    // original ColdStartAction, so the result reaches whoever
                                    // dispatched that action.
                                    dispatcher.dispatchObject(pendingAction, promise.getPromise());
                                    promise.getPromise().release();
                                }

                                Logger.log("wrapped action queued dispatched - routing succeeded");
                                pendingActions.clear();
                                pendingWrappedActions.clear();
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            failQueuedActions(dispatcher, buildOpenAppError());
                        }

                        @Override
                        public void onLoginRequired() {
                            failQueuedActions(dispatcher, buildOpenAppError());
                        }

                        @Override
                        public void onUnauthorized() {
                            failQueuedActions(dispatcher, buildOpenAppError());

                        }

                        // Every callback other than onRoutingComplete, including routes ready and
                        // consent accepted, fails the whole queue with the same open-app error.
                        @Override
                        public void onRoutesReady(ArrayList arrayList) {
                            failQueuedActions(dispatcher, buildOpenAppError());

                        }

                        @Override
                        public void onConsentAccepted() {
                            failQueuedActions(dispatcher, buildOpenAppError());

                        }
                    });
                    Logger.log("routing started");
                }
            }

            return new ActionResult<>(objects);
        }
    }

    /**
     * Sends the error to each queued promise, releases it, then empties both lists. Clearing
     * routingStarted lets the next cold start trigger routing again.
     */
    public void failQueuedActions(Dispatcher dispatcher, FormattedError error) {

        synchronized (ColdStartActionHandler.this){
            routingStarted = false;
            for (int i = 0; i < pendingWrappedActions.size(); ++i) {

                Action<?> promise = pendingWrappedActions.get(i);
                dispatcher.handleError(promise, new PreformattedError(error),false);
                promise.getPromise().release();
            }

            Logger.log("wrapped action queued onError - routing failed");
            pendingActions.clear();
            pendingWrappedActions.clear();
        }
    }

    /**
     * Builds the error that queued callers receive: a localized title and description plus one
     * open-host-app action labelled with the localized open text.
     */
    public FormattedError buildOpenAppError() {
        FormattedError.Builder builder =
                new FormattedError.Builder(
                        R.drawable.nui_ic_error_circle,
                        context.getString(R.string.KIT__OFF_APP_ACTION_ERROR_TITLE));

        builder.description = context.getString(R.string.KIT__OFF_APP_ACTION_ERROR_DESCRIPTION);



        String openBtnTitle = context.getString(R.string.KIT__OPEN);

        OpenHostAppAction action = new OpenHostAppAction(openBtnTitle,false);
        builder.actions.add(action);

        return builder.build();
    }
}
