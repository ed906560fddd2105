/*
 * Settles an action's promise when a follow-up dispatch ends. onError forwards the error and then
 * releases the promise. onFinished releases it only when not canceled. type is stored but read by
 * neither method.
 */
package app.peltavan.placemodules;

import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class PlaceModulesRetryHandler implements ActionError, ActionCompletion {
    // Both types forward to the action's promise the same way
    public final int type;
    public final Action action;

    public PlaceModulesRetryHandler(Action action, int i) {
        this.type = i;
        this.action = action;
    }

    @Override
    public boolean onError(Object error, Error errorCode, boolean canceled) {
        action.getPromise().handleError(error, errorCode, canceled);
        // Release follows the error on every call, whatever the canceled flag says.
        action.getPromise().release();

        return false;
    }

    @Override
    public void onFinished(boolean canceled) {
        if (!canceled) {
            // A canceled finish leaves the promise unreleased by this handler.
            action.getPromise().release();
        }
    }
}
