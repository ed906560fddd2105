/*
 * Debounces app syncs for the selected home. Each matching SyncAppAction received while the
 * application lifecycle is resumed pushes back a single delayed task on the given Handler. Every
 * action returns the home unchanged.
 */
package com.dordatix.base.kit.peltavan.handlers;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import app.compose.listeners.ComposeTaskRunnable;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.ApplicationManager;
import com.dordatix.base.kit.peltavan.parameters.SyncAppAction;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SyncAppHandler implements ActionHandler<Home, SyncAppAction> {
    public final App<?> app;
    public final Handler handler;
    public final ComposeTaskRunnable delayedTask;
    public final SelectedHomeNotifier selectedHomeNotifier;
    public final ApplicationManager applicationManager;
    public final HomeDispatcher homeDispatcher;

    public SyncAppHandler(SelectedHomeNotifier selectedHomeNotifier,
                          ApplicationManager applicationManager,
                          Handler handler,
                          HomeDispatcher homeDispatcher,
                          App<?> app) {
        this.selectedHomeNotifier = selectedHomeNotifier;
        this.applicationManager = applicationManager;
        this.handler = handler;
        this.homeDispatcher = homeDispatcher;
        this.app = app;
        // A single runnable instance is created per handler, so removeCallbacks can find and
        // cancel its earlier posting.
        delayedTask = new ComposeTaskRunnable(this, 3);
    }

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Home objects, SyncAppAction action, Action promise) {


        String providedHomeId = action.getHomeId();
        // Restart the delayed sync while the app is resumed and the action targets the selected home.
        if (applicationManager.lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && providedHomeId.equals(selectedHomeNotifier.getSelectedHome())) {
            // Cancelling before reposting means only the last action of a burst takes effect. For
            // example, actions at 0 s and 2 s run the task once, at 5 s.
            handler.removeCallbacks(delayedTask);
            handler.postDelayed(delayedTask, 3000L);
        }
        return new ActionResult<>(objects);
    }
}
