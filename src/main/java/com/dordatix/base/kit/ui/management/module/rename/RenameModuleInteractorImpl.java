package com.dordatix.base.kit.ui.management.module.rename;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;

/**
 * Holds the rename state. inProgress starts false.
 */
public class RenameModuleInteractorImpl {
    public final FormattedErrorManager errorManager;
    public final GlobalDispatcher dispatcher;
    public final HomeNotifier homeNotifier;
    public final Handler mainHandler;

    public String currentName;

    public String newName;
    public RenameModuleActivity$initializeInternalListeners$1 listener;
    public boolean inProgress;

    public RenameModuleInteractorImpl(HomeNotifier homeNotifier, GlobalDispatcher dispatcher,
                                      FormattedErrorManager errorManager) {
        // Bound to the main looper, so posted work runs on the main thread whichever thread builds
        // the interactor.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.inProgress = false;
        this.homeNotifier = homeNotifier;
        this.dispatcher = dispatcher;
        this.errorManager = errorManager;
    }

}
