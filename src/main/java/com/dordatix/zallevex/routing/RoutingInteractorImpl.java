/*
 * Runs a routing pass in the background through RoutingManager and turns each listener callback
 * into a post to the main thread. State callbacks go through dispatchState, which records the
 * state in lastState at once and then posts it; errors are posted without touching lastState. One
 * main-looper handler carries every post, so onPause can drop all undelivered results in one call
 * while lastState keeps the latest state. start and restart behave the same way: each builds a
 * fresh listener and begins a new pass.
 */
package com.dordatix.zallevex.routing;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.routing.RoutingListener;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.peltavan.models.RoutingState;

import java.util.ArrayList;

public class RoutingInteractorImpl implements RoutingInteractor {
    @NonNull
    public final FormattedErrorManager errorManager;
    @NonNull
    public final GlobalDispatcher dispatcher;
    public final RoutingManager routingManager;

    public HCDashActivity activity;
    /**
     * Bound to the main looper so every posted RoutingRunnable runs on the UI thread, whatever
     * thread the routing callbacks arrive on.
     */
    public final Handler handler;
    /**
     * The last state posted; null before the first routing pass ends.
     */
    public RoutingState lastState;

    public RoutingInteractorImpl(@NonNull final GlobalDispatcher dispatcher, RoutingManager routingManager, @NonNull final FormattedErrorManager errorManager) {
        this.handler = new Handler(Looper.getMainLooper());

        this.dispatcher = dispatcher;
        this.routingManager = routingManager;
        this.errorManager = errorManager;
    }

    // Posts the new routing state on the main thread
    public static void dispatchState(final RoutingInteractorImpl routingInteractor, final RoutingState state) {
        // Set on the caller's thread before posting, so isConnectedToZalleVex sees the new state
        // even if onPause removes the post before it runs.
        routingInteractor.lastState = state;
        routingInteractor.handler.post(new RoutingRunnable(routingInteractor, state, 1));
    }

    @Override
    public final void setActivity(HCDashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
        RoutingListener routingListener = new RoutingListener() {
            @Override
            public final void onError(final Error error) {
                // Errors leave lastState unchanged, so an error after a dashboard result still
                // reports connected.
                handler.post(new RoutingRunnable(RoutingInteractorImpl.this, error, 0));
            }

            @Override
            public final void onUnauthorized() {
                // Unauthorized maps to the no-connection state, not to the login-screen state.
                dispatchState(RoutingInteractorImpl.this, RoutingState.eRoutingNoConnection);
            }

            @Override
            public final void onRoutingComplete() {
                dispatchState(RoutingInteractorImpl.this, RoutingState.eRoutingDASH);
            }

            @Override
            public final void onRoutesReady(ArrayList routes) {
                // The route list is not passed on; only the install state is dispatched.
                dispatchState(RoutingInteractorImpl.this, RoutingState.eRoutingInstall);
            }

            @Override
            public final void onLoginRequired() {
                dispatchState(RoutingInteractorImpl.this, RoutingState.eRoutingLoginScreen);
            }

            @Override
            public final void onConsentAccepted() {
                dispatchState(RoutingInteractorImpl.this, RoutingState.eRoutingConsent);
            }
        };
        routingManager.routeInBackground(dispatcher, routingListener);
    }

    @Override
    public final void onPause() {
        // A null token removes every pending callback and message on this handler, including posts
        // from earlier routing passes.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean isConnectedToZalleVex() {
        // lastState is null before any pass reports a state, which gives false.
        return lastState == RoutingState.eRoutingDASH;
    }

    @Override
    public final void restart() {
        start();
    }
}
