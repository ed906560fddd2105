/*
 * Moves the routing chain from one dispatched action to the next. Each successful completion
 * builds new instances with the next step number and dispatches the following action. Error
 * callbacks pass failures to RoutingManager.handleError, and push registration results arrive
 * through onResult. A completion that reports errors stops the chain at that point.
 */
package com.dordatix.base.kit.routing;

import android.text.TextUtils;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.base.kit.App;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction;
import com.dordatix.zallevex.ZallevexApp;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One instance per routing step, with the step number deciding the next move in onFinished. Step 2
 * follows homes data, 4 push registration, 5 rooms order, 8 home selection and 9 home status, while
 * 0, 1, 3, 6 and 7 serve as error handlers.
 */
public final class RoutingStepCallback implements ActionError, ActionCompletion, PushRegistration.Listener {

    public final RoutingManager manager;
    public final RoutingManager.RoutingModel model;
    public final int step;

    public RoutingStepCallback(final RoutingManager manager, final RoutingManager.RoutingModel model, final int step) {
        this.step = step;
        this.manager = manager;
        this.model = model;
    }

    /**
     * Builds the step 9 callback used after home selection; the home id argument is not stored.
     */
    public RoutingStepCallback(RoutingManager manager, RoutingManager.RoutingModel model, String homeId) {
        this.step = 9;
        this.manager = manager;
        this.model = model;
    }

    /**
     * Every step, listed or not, hands the error to handleError and returns true.
     */
    @Override
    public boolean onError(Object o, Error errorResult, boolean b) {
        switch (step) {
            case 0:
            case 1:
            case 3:
            case 6: {
                manager.handleError(model, errorResult);
                return true;
            }
        }

        manager.handleError(model, errorResult);
        return true;
    }

    /**
     * Called on the step 4 instance registered during step 2; the step field is not read here.
     */
    @Override
    public void onResult(LinkedList results) {
        RoutingManager manager = this.manager;
        App<?> app = manager.app;
        // Result of the push registration started in step 2. Outside ZallevexApp, the first entry
        // of a non-empty list is reported as an error; otherwise routing moves on to consent.
        if (!(app instanceof ZallevexApp) && results != null && !results.isEmpty()) {
            manager.handleError(model, (Error) results.get(0));
        } else {
            manager.checkConsent(model);
        }
    }

    /**
     * b is true when the action finished with errors; each case then returns without dispatching
     * anything.
     */
    @Override
    public void onFinished(boolean b) {
        switch (step) {
            case 2: {
                if (!b) {
                    final RoutingManager manager = this.manager;
                    boolean testUser = manager.isTestUser();
                    // The test user skips push registration and goes straight to consent.
                    if (testUser) {
                        manager.checkConsent(model);
                    } else {
                        RoutingStepCallback listener = new RoutingStepCallback(manager, model, 4);
                        manager.pushRegistration.register(listener);
                    }
                    return;
                }
                return;
            }
            case 5: {
                final RoutingManager manager = this.manager;
                if (!b) {
                    ImmutableList<Home> homes = ((BaseData) manager.baseDataNotifier.model).getHomes();
                    // HomeSelectorChecker picks the home to select from the base data homes; a
                    // null id skips selection and goes straight to resolveRoutes.
                    String homeId = manager.homeSelectorChecker.selectHome(homes);
                    if (homeId != null) {
                        final PromiseBuilder promiseBuilder = manager.dispatcher.newPromiseBuilder();
                        promiseBuilder.withErrorHandler(new RoutingStepCallback(manager, model, 7));
                        promiseBuilder.withCompletion(new RoutingStepCallback(manager, model, 8));
                        promiseBuilder.dispatchObject(new SelectHomeAction(homeId));
                    } else {
                        manager.resolveRoutes(model);
                    }
                    return;
                }
                return;
            }
            case 8: {
                final RoutingManager manager = this.manager;
                if (!b) {
                    // The current home id is read after SelectHomeAction ran; a null or empty id
                    // skips the status fetch.
                    String homeId = ((BaseData) manager.baseDataNotifier.model).getCurrentHomeId();
                    if (!TextUtils.isEmpty(homeId)) {
                        PromiseBuilder promiseBuilder = manager.dispatcher.newPromiseBuilder();
                        promiseBuilder.withErrorHandler(new RoutingStepCallback(manager, model, 1));
                        // The completion gets step 9, which has no case of its own and so takes
                        // the default branch.
                        promiseBuilder.withCompletion(new RoutingStepCallback(manager, model, homeId));
                        promiseBuilder.dispatchObject(new GetHomeStatusAction(homeId, false, true, null));
                    } else {
                        manager.resolveRoutes(model);
                    }
                    return;
                }
                return;
            }
            // Covers step 9 and any step without a case: an empty pending list makes processRoutes
            // go straight to resolveRoutes.
            default: {
                if (!b) {
                    ImmutableList<Object> emptyActions = ImmutableList.of();
                    manager.processRoutes(model, new ArrayList<>(emptyActions));
                }
                return;
            }
        }
    }

}
