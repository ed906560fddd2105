/*
 * Interactor that holds the collaborators for moving modules and the mutable state shared by the
 * activity and click listeners. That state is the attached view, roomId as the modules' current
 * room computed on resume, and error and pendingCount for a move in progress. Its one contract
 * method, detachView, releases the view.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.os.Handler;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;

class MoveModuleInteractorImpl implements MoveModuleContract.Interactor {

    // MARK: Constructors

    public MoveModuleInteractorImpl(
            final RoomFilterManager roomFilterManager,
            final FormattedErrorManager errorManager,
            final GlobalDispatcher dispatcher,
            final HomeNotifier homeNotifier,
            final ModuleNotifier moduleNotifier) {
        this.roomFilterManager = roomFilterManager;
        this.errorManager = errorManager;

        this.homeNotifier = homeNotifier;
        this.moduleNotifier = moduleNotifier;
        this.dispatcher = dispatcher;

        // new Handler() binds to the looper of the thread that constructs it, which must have one;
        // posted runnables run on that thread.
        this.handler = new Handler();
        this.attachedView = null;

        this.roomId = null;
        this.error = null;
        this.pendingCount = 0;
    }

    // MARK: Contract.Interactor

    @Override
    public final void detachView(final MoveModuleContract.View view) {
        // Compares by identity, so detaching an older view does not drop a newer one that is
        // already attached.
        if (attachedView == view) {
            attachedView = null;
        }
    }

    // MARK: Attributes

    public final Handler handler;

    public final RoomFilterManager roomFilterManager;
    public final FormattedErrorManager errorManager;
    public final HomeNotifier homeNotifier;
    public final ModuleNotifier moduleNotifier;
    public final GlobalDispatcher dispatcher;
    public MoveModuleContract.View attachedView;

    /**
     * Null until onResume finds a module that has a room.
     */
    public String roomId;
    public Error error;
    /**
     * Set to the module count when a move is dispatched.
     */
    public int pendingCount;

}
