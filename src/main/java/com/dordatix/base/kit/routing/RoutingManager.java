/*
 * Runs launch-time and background routing as a chain of dispatched actions and reports the outcome
 * to a RoutingListener. routeAtLaunch and routeInBackground check login, refresh the token and
 * dispatch GetHomesDataAction; RoutingStepCallback instances, told apart by step number, then call
 * back into checkConsent, processRoutes and resolveRoutes. The dispatcher field is shared state
 * set by each route call, so one of those two methods must run before any other method here
 * dispatches. handleError turns failures into listener calls.
 */
package com.dordatix.base.kit.routing;

import android.content.Context;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.routing.homeselector.HomeSelectorChecker;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.actions.parameters.state.LoadRoomsOrderAction;
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangAction;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.CurrentHomeNotifier;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoutingManager {

    public final App<?> app;
    public final AuthManager authManager;
    public final BaseDataNotifier baseDataNotifier;
    public final CurrentHomeNotifier currentHomeNotifier;
    public final Context context;

    /**
     * Not final: each routeAtLaunch or routeInBackground call sets it, and processRoutes,
     * checkConsent and the step callbacks read it, so a later call also changes it for a chain
     * still running.
     */
    public BaseDispatcher<?> dispatcher;
    public final PushRegistration pushRegistration;
    public final HomeSelectorChecker homeSelectorChecker;
    public final List<Kit<?>> kits;
    public final UserNotifier userNotifier;

    public RoutingManager(final App<?> app, AuthManager authManager,
                          BaseDataNotifier baseDataNotifier, CurrentHomeNotifier currentHomeNotifier,
                          PushRegistration pushRegistration, HomeSelectorChecker homeSelectorChecker,
                          List<Kit<?>> kits, UserNotifier userNotifier, Context context) {
        this.app = app;
        this.authManager = authManager;
        this.baseDataNotifier = baseDataNotifier;
        this.currentHomeNotifier = currentHomeNotifier;
        this.pushRegistration = pushRegistration;
        this.homeSelectorChecker = homeSelectorChecker;
        this.kits = kits;
        this.userNotifier = userNotifier;
        this.context = context;
        // A route id declared by two kits fails construction with an IllegalStateException.
        Set<String> duplicateCheckSet = new HashSet<>();
        for (Kit<?> kit : kits) {
            // Kits declare no custom route ids, so this list is always empty
            ArrayList<String> routeIds = new ArrayList<>();
            if (!routeIds.isEmpty()) {
                for (String routeId : routeIds) {
                    if (!duplicateCheckSet.contains(routeId)) {
                        duplicateCheckSet.add(routeId);
                    } else {
                        throw new IllegalStateException("Conflict with CustomRoute : [" + routeId + "] is duplicated. Every route must be different across all kits included in the application.");
                    }
                }
            }
        }
    }

    /**
     * Ends routing with one listener call. If there is a current home or the user is the test
     * user, the first kit triggers onRoutingComplete. Otherwise each kit adds one null entry and
     * onRoutesReady gets the list. Example: two kits, no current home and a regular user give
     * onRoutesReady([null, null]). An empty kit list gives onRoutesReady with an empty list.
     */
    public final void resolveRoutes(RoutingModel m) {
        ArrayList moduleMap = new ArrayList<>();
        Home currentHome = currentHomeNotifier.getCurrentHome();
        for (Kit<?> kit : kits) {
            if (currentHome == null && !isTestUser()) {
                moduleMap.add(null);
                continue;
            }
            m.listener.onRoutingComplete();
            return;
        }
        m.listener.onRoutesReady(moduleMap);
    }

    /**
     * Runs pending actions one at a time. Each one is removed from the front of the list before it
     * is dispatched, and RoutingQueueCallback re-enters here with the same list, until the list is
     * empty and resolveRoutes runs. Example: with two actions, the first is dispatched, its
     * completion dispatches the second, and the next completion finds the list empty. Dispatch
     * errors go to step 0, which calls handleError.
     */
    public final void processRoutes(RoutingModel m, ArrayList pendingActions) {
        if (pendingActions.isEmpty()) {
            resolveRoutes(m);
        } else {
            PromiseBuilder promiseBuilder = dispatcher.newPromiseBuilder();
            promiseBuilder.withCompletion(new RoutingQueueCallback(this, m, pendingActions));
            promiseBuilder.withErrorHandler(new RoutingStepCallback(this, m, 0));
            promiseBuilder.dispatchObject(pendingActions.remove(0));
        }
    }

    /**
     * Chooses the step after homes data and push: pending consent gives onConsentAccepted, and a
     * launch run ends with onRoutingComplete. A background run updates the language, except for
     * the test user, then loads the room order and continues at step 5, or at step 6 on error. A
     * null pendingUserConsent counts as false.
     */
    public final void checkConsent(final RoutingModel m) {
        final User user = this.userNotifier.model;
        boolean pendingUserConsent = false;
        if (user == null) {
            // A plain Error is not a RequestError, so handleError reports the generic KIT__ERROR
            // message.
            handleError(m, new Error("Pending user content error"));
            Logger.warn("User is null when trying to check consent during routing");
        } else {
            Boolean pendingConsent = user.getPendingUserConsent();
            if (pendingConsent != null) {
                pendingUserConsent = pendingConsent;
            }
            if (pendingUserConsent) {
                m.listener.onConsentAccepted();
            } else if (m.initial) {
                m.listener.onRoutingComplete();
            } else {
                if (!isTestUser()) {
                    // Dispatched without a promise, so its outcome does not hold up or redirect
                    // the routing chain.
                    dispatcher.dispatchAction(new UpdateUserLangAction());
                }
                PromiseBuilder promiseBuilder = dispatcher.newPromiseBuilder();
                promiseBuilder.withErrorHandler(new RoutingStepCallback(this, m, 6));
                promiseBuilder.withCompletion(new RoutingStepCallback(this, m, 5));
                promiseBuilder.dispatchObject(new LoadRoomsOrderAction());
            }
        }
    }

    /**
     * Maps request errors by the ordinal of their error type: the first constant gives
     * onUnauthorized, the second continues to resolveRoutes, the third gives onLoginRequired, and
     * any other passes the same error to onError. Reordering that enum changes this mapping. Any
     * other error becomes a new RequestError with UnknownError and the localized KIT__ERROR text.
     */
    public final void handleError(RoutingModel m, Error error) {
        if (error instanceof RequestError) {
            RequestError requestError = (RequestError) error;
            // Branches on the position of the request's error type
            int ordinal = RequestError.getErrorType(requestError).ordinal();
            switch (ordinal) {
                case 0:
                    m.listener.onUnauthorized();
                    return;
                case 1:
                    resolveRoutes(m);
                    return;
                case 2:
                    m.listener.onLoginRequired();
                    return;
                default:
                    m.listener.onError(requestError);
                    return;
            }
        }
        m.listener.onError(new RequestError(context.getString(R.string.KIT__ERROR), ErrorCode.UnknownError));
    }

    /**
     * Compares the email exactly with a fixed demo address; a null user or a null email gives
     * false.
     */
    public final boolean isTestUser() {
        final User user = this.userNotifier.model;
        return user != null && "demo@test.example".equals(user.getEmail());
    }

    /**
     * Starts an initial run. A user who is not logged in gets onLoginRequired and nothing is
     * dispatched. Otherwise a valid token is ensured first, token errors go to handleError, and
     * homes data is fetched, continuing at step 2 or, on error, at step 3.
     */
    public final void routeAtLaunch(BaseDispatcher dispatcher, RoutingListener listener) {
        final RoutingModel m = new RoutingModel(listener, true);
        this.dispatcher = dispatcher;
        if (!authManager.isLogged()) {
            listener.onLoginRequired();
        } else {
            authManager.ensureValidToken(new Listener() {
                @Override
                public final boolean onError(RequestError requestError, boolean isSilent) {
                    handleError(m, requestError);
                    return true;
                }

                @Override
                public final void onComplete() {
                    PromiseBuilder promiseBuilder = RoutingManager.this.dispatcher.newPromiseBuilder();
                    promiseBuilder.withErrorHandler(new RoutingStepCallback(RoutingManager.this, m, 3));
                    promiseBuilder.withCompletion(new RoutingStepCallback(RoutingManager.this, m, 2));
                    promiseBuilder.dispatchObject(new GetHomesDataAction(null, false, true));
                }
            });
        }
    }

    /**
     * Same sequence as routeAtLaunch, but the run is not initial, so checkConsent goes on to the
     * language update and the room order instead of finishing.
     */
    public final void routeInBackground(BaseDispatcher dispatcher, RoutingListener listener) {
        final RoutingModel m = new RoutingModel(listener, false);
        this.dispatcher = dispatcher;
        if (!authManager.isLogged()) {
            listener.onLoginRequired();
        } else {
            authManager.ensureValidToken(new Listener() {
                @Override
                public final boolean onError(RequestError requestError, boolean isSilent) {
                    handleError(m, requestError);
                    return true;
                }

                @Override
                public final void onComplete() {
                    PromiseBuilder promiseBuilder = RoutingManager.this.dispatcher.newPromiseBuilder();
                    promiseBuilder.withErrorHandler(new RoutingStepCallback(RoutingManager.this, m, 3));
                    promiseBuilder.withCompletion(new RoutingStepCallback(RoutingManager.this, m, 2));
                    promiseBuilder.dispatchObject(new GetHomesDataAction(null, false, true));
                }
            });
        }
    }

    /**
     * Per-run context passed to every callback: the listener to notify and whether the run started
     * at launch.
     */
    public static class RoutingModel {

        public final RoutingListener listener;
        public final boolean initial;

        public RoutingModel(RoutingListener listener, boolean initial) {
            this.listener = listener;
            this.initial = initial;
        }

    }
}
