/*
 * Renames a module. changeModuleName reads the typed name from the listener's activity and
 * dispatches a ChangeModuleNameAction through the global dispatcher. The result comes back on the
 * main thread, which either finishes the activity or shows a formatted error dialog. The call and
 * its callbacks share the inProgress and error fields, and homeId and moduleId are sent as they
 * stand.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public class RenameModuleInteractorImpl {
    public final FormattedErrorManager errorManager;
    public final GlobalDispatcher dispatcher;
    public final HomeNotifier homeNotifier;
    /**
     * Bound to the main looper, so completions arriving on any thread are handled on the UI
     * thread.
     */
    public final Handler mainHandler;

    /**
     * Compared with the typed name, where an equal name skips the request. It is replaced by
     * newName after a successful rename.
     */
    public String currentName;

    public String newName;
    public RenameModuleListener listener;
    /**
     * Blocks a second request while one runs. It is set before dispatch and cleared on the main
     * thread when the request completes.
     */
    public boolean inProgress;

    public String homeId;
    public String moduleId;
    public String moduleType;
    /**
     * Error of the running request, reported once it completes.
     */
    public Error error;

    public RenameModuleInteractorImpl(HomeNotifier homeNotifier, GlobalDispatcher dispatcher,
                                      FormattedErrorManager errorManager) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.inProgress = false;
        this.homeNotifier = homeNotifier;
        this.dispatcher = dispatcher;
        this.errorManager = errorManager;
    }

    /**
     * Sends the name typed in the screen's field. Nothing is sent while a request runs, or when
     * the name is invalid (the field shows why); an unchanged name just closes the screen.
     */
    public void changeModuleName() {
        if (listener == null || inProgress) {
            return;
        }
        final String name = listener.activity.nameInput.getName();
        if (name == null) {
            return;
        }
        // Example: with currentName "Hall", typing "Hall" closes the screen without dispatching,
        // while "Hall 2" goes on to the request.
        if (name.equals(currentName)) {
            listener.activity.finish();
            return;
        }
        newName = name;
        inProgress = true;
        // Reset so that an error left over from an earlier attempt cannot fail this one.
        error = null;
        listener.setLoading(true);
        PromiseBuilder builder = dispatcher.newPromiseBuilder();
        builder.withErrorHandler(new ActionError() {
            @Override
            public boolean onError(Object action, Error actionError, boolean handled) {
                // Only stored here; the completion reports it afterwards.
                error = actionError;
                return true;
            }
        });
        builder.withCompletion(new ActionCompletion() {
            @Override
            public void onFinished(boolean cancelled) {
                // Back on the main thread: the screen closes on success, or shows the error.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the listener check, so a new attempt is possible even if
                        // the listener was removed in the meantime.
                        inProgress = false;
                        RenameModuleListener currentListener = listener;
                        if (currentListener == null) {
                            return;
                        }
                        currentListener.setLoading(false);
                        if (error == null) {
                            currentName = newName;
                            currentListener.activity.finish();
                        } else {
                            ErrorDialogFragment.Companion.newInstance(errorManager.formatError(error))
                                    .showDialog(currentListener.activity.getSupportFragmentManager());
                        }
                    }
                });
            }
        });
        builder.dispatchObject(new ChangeModuleNameAction(homeId, moduleId, name));
    }
}
