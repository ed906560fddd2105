/*
 * Requests the status of the currently selected home through the global dispatcher on each
 * execution and reports failures to the behavior listener. With no selected home it fails at once
 * and dispatches nothing.
 */
package com.dordatix.base.kit.pulling;

import com.dordatix.android.pulling.Behavior;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public class HomeStatusBehavior implements Behavior {
    public final SelectedHomeNotifier selectedHomeNotifier;
    public final GlobalDispatcher globalDispatcher;

    public HomeStatusBehavior(SelectedHomeNotifier selectedHomeNotifier, GlobalDispatcher globalDispatcher) {
        this.selectedHomeNotifier = selectedHomeNotifier;
        this.globalDispatcher = globalDispatcher;
    }

    @Override
    public final void execute(BehaviorListener listener) {
        String homeId = selectedHomeNotifier.getSelectedHome();
        if (homeId != null) {
            PromiseBuilder promiseBuilder = globalDispatcher.newPromiseBuilder();
            promiseBuilder.withErrorHandler((ActionError) (dispatcher, error, skipLogError) -> {
                listener.onError(error);
                return true;
            });
            // The completion reports only unsuccessful runs, passing a null error. A successful
            // run produces no listener call here.
            promiseBuilder.withCompletion(success -> {
                if (!success) {
                    listener.onError(null);
                }
            });
            GetHomeStatusAction action = new GetHomeStatusAction(homeId, false, true, null);
            promiseBuilder.dispatchObject(action);
        } else {
            // Here the listener receives a non-null Error, unlike the null passed from the
            // completion path.
            listener.onError(new Error("No selected home"));
        }
    }
}
