/*
 * Runs when a place-modules-in-room action finishes and, unless it was canceled, dispatches a
 * received action for the same home. The original action's promise is then settled through
 * PlaceModulesRetryHandler, which releases it when the follow-up completes and forwards any error
 * before releasing.
 */
package app.peltavan.placemodules;

import com.dordatix.base.peltavan.actions.handlers.homes.home.PlaceModulesInRoomHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModulesInRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModulesInRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public final class PlaceModulesCompletion implements ActionCompletion {
    public final Action action;
    public final PlaceModulesInRoomAction placeAction;
    public final PlaceModulesInRoomHandler handler;
    public final Dispatcher dispatcher;

    public PlaceModulesCompletion(PlaceModulesInRoomHandler handler, Dispatcher dispatcher, Action action, PlaceModulesInRoomAction placeAction) {
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.action = action;
        this.placeAction = placeAction;
    }

    @Override
    public final void onFinished(boolean canceled) {
        // A canceled finish dispatches nothing and leaves the original promise untouched here.
        if (!canceled) {
            PromiseBuilder builder = dispatcher.newPromiseBuilder();
            // The completion and the error handler both wrap the original action, not the received
            // one, so the caller's promise is settled only when the follow-up dispatch ends.
            ActionCompletion completion = new PlaceModulesRetryHandler(action, 1);
            builder.withCompletion(completion);
            ActionError actionError = new PlaceModulesRetryHandler(action, 2);
            builder.withErrorHandler(actionError);
            builder.dispatchObject(new PlaceModulesInRoomReceivedAction(placeAction.getHomeId()));
        }
    }
}
