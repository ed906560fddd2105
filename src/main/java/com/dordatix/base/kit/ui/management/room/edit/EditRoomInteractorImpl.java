/*
 * Loads and holds the state behind the room editing screen, using the notifiers and the
 * dispatcher. loadHomeAndRoom reads the home, narrows the room types to those allowed for the
 * modules being placed, and binds the home, the room (when editing an existing one) and that list
 * to the attached view. For an existing room it subscribes to the home's room list, and
 * stopObservingRoom removes that listener. placeModules dispatches one placement action per module
 * id and records the outstanding count in pendingCount and any failure in error, which callback
 * objects read as each action finishes.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.os.Handler;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.base.peltavan.notifier.RoomListListener;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.peltavan.notifiers.WeakListenerCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

class EditRoomInteractorImpl implements EditRoomContract.Interactor {
    public final RoomFilterManager roomFilterManager;
    public final FormattedErrorManager errorManager;
    public final GlobalDispatcher dispatcher;
    public final HomeNotifier homeNotifier;
    public final RoomListNotifier roomListNotifier;
    public final RoomNotifier roomNotifier;
    public final ModuleNotifier moduleNotifier;
    public ArrayList<String> moduleIds;
    public boolean isExistingRoom = false;
    /**
     * Number of placement actions dispatched by placeModules that have not yet reported
     * completion.
     */
    public int pendingCount = 0;
    /**
     * Most recent placement error, reset to null at the start of each placeModules run.
     */
    public Error error = null;
    /**
     * Bound to the looper of the thread that constructs the interactor, and callbacks post their
     * view updates through it.
     */
    public final Handler handler = new Handler();
    /**
     * Null whenever no view is attached, so every view update in this class checks it first.
     */
    public EditRoomContract.View view = null;
    public RoomListListener roomListListener = null;
    public Home home = null;
    public String roomName = null;
    public RoomType roomType = null;
    public RoomKey roomKey = null;
    public ArrayList<RoomType> roomTypes = null;

    public EditRoomInteractorImpl(RoomFilterManager roomFilterManager, FormattedErrorManager errorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ModuleNotifier moduleNotifier) {
        this.roomFilterManager = roomFilterManager;
        this.errorManager = errorManager;
        this.dispatcher = dispatcher;
        this.homeNotifier = homeNotifier;
        this.roomListNotifier = roomListNotifier;
        this.roomNotifier = roomNotifier;
        this.moduleNotifier = moduleNotifier;
    }

    @Override // com.dordatix.base.kit.ui.management.room.edit.EditRoomContract.Interactor
    public void stopObservingRoom() {
        RoomKey roomKey = this.roomKey;
        if (roomKey != null) {
            RoomListListener roomListListener = this.roomListListener;
            RoomListNotifier roomListNotifier = this.roomListNotifier;
            // Unregister the room list listener through the notifier's scheduler
            Notifier.NOTIFIER_QUEUE.post(() -> {
                WeakListenerCollection listeners = roomListNotifier.listenerMap.listeners.get(roomKey.homeId);
                if (listeners != null) listeners.removeListener(roomListListener);
            });
            this.roomListListener = null;
            this.roomKey = null;
        }
    }

    /**
     * Subscribing again with an equal key does nothing, while a different key first drops the
     * current subscription.
     */
    public void subscribeToRoom(RoomKey roomKey) {
        RoomKey currentKey = this.roomKey;
        if (currentKey != null) {
            if (currentKey.equals(roomKey)) {
                return;
            }
            stopObservingRoom();
        }
        this.roomKey = roomKey;
        RoomListListenerImpl roomListListenerImpl = new RoomListListenerImpl(this);
        this.roomListListener = roomListListenerImpl;
        this.roomListNotifier.addAndNotify(roomListListenerImpl, roomKey.homeId);
    }

    @Override // com.dordatix.base.kit.ui.management.room.edit.EditRoomContract.Interactor
    public void detachView(EditRoomContract.View view) {
        // The field is cleared only when the given view is the attached one, so a stale view
        // detaching cannot unset a newer view.
        if (this.view == view) {
            this.view = null;
        }
    }

    /**
     * Only logs and returns when the module ids or the room key are missing.
     */
    public void placeModules() {
        if (this.moduleIds == null) {
            Logger.log("ModuleIds is null, can't place modules.");
        } else if (this.roomKey == null) {
            Logger.log("RoomKey is null, can't place modules.");
        } else {
            this.error = null;
            // The counter is filled before any dispatch because completion callbacks decrement it.
            // Example: three ids start it at 3, and the third completion brings it to 0. An empty
            // list leaves it at 0 and dispatches nothing, so no completion ever fires.
            this.pendingCount = this.moduleIds.size();
            Iterator<String> it = this.moduleIds.iterator();
            while (it.hasNext()) {
                String next = it.next();
                PromiseBuilder promiseBuilder = this.dispatcher.newPromiseBuilder();
                // Each action gets its own error and completion callbacks, and kinds 1 and 2 feed
                // the shared error field and counter.
                promiseBuilder.withErrorHandler(new RoomActionCallback(this, 1));
                promiseBuilder.withCompletion(new RoomActionCallback(this, 2));
                promiseBuilder.dispatchObject(new PlaceModuleInRoomAction(this.roomKey.homeId, next, this.roomKey.roomId));
            }
        }
    }

    /**
     * A null roomIdArg means a new room is being created. If the home is missing, the method logs
     * and returns before roomTypes is rebuilt or anything is bound.
     */
    public void loadHomeAndRoom(String homeIdArg, String roomIdArg, ArrayList<String> moduleIdsArg) {
        Home home = (Home) this.homeNotifier.getValueFor(homeIdArg);
        this.home = home;
        // Set before the home check, so it reflects the argument even when loading fails.
        this.isExistingRoom = roomIdArg != null;
        if (home == null) {
            Logger.logFormat("Failed to retrieve home with id %s.", homeIdArg);
            Logger.log("Failed to retrieve home");
            return;
        }
        // Starts from every RoomType value except Unknown. The values are copied into an ArrayList
        // because Arrays.asList returns a fixed-size list that cannot remove elements.
        ArrayList<RoomType> arrayList = new ArrayList<>(Arrays.asList(RoomType.values()));
        this.roomTypes = arrayList;
        arrayList.remove(RoomType.Unknown);
        if (moduleIdsArg != null) {
            Iterator<String> it = moduleIdsArg.iterator();
            while (it.hasNext()) {
                String next = it.next();
                Module module = (Module) this.moduleNotifier.getValue(new ModuleKey(homeIdArg, next));
                // Modules that cannot be found are skipped, so they do not narrow the list.
                if (module == null) {
                    Logger.logFormat("Failed to retrieve module with id [%s, %s].", homeIdArg, next);
                    Logger.log("Failed to retrieve module with id");
                } else {
                    // Only keep room types compatible with every module to place
                    this.roomTypes.retainAll(this.roomFilterManager.getRoomTypes(module));
                }
            }
        }
        // For a new room there is no subscription, and the view is bound with a null room.
        if (roomIdArg == null) {
            EditRoomContract.View contractView = this.view;
            if (contractView != null) {
                ((EditRoomActivity.ContractView) contractView).bindRoom(this.home, null, this.roomTypes);
                return;
            }
            return;
        }
        RoomKey roomKey = new RoomKey(homeIdArg, roomIdArg);
        Room room = this.roomNotifier.getValue(roomKey);
        // An unknown room id stops here without subscribing or binding.
        if (room == null) {
            Logger.logFormat("Failed to retrieve room with id [%s, %s].", homeIdArg, roomIdArg);
            Logger.log("Failed to retrieve room with id");
            return;
        }
        subscribeToRoom(roomKey);
        EditRoomContract.View contractView = this.view;
        if (contractView != null) {
            ((EditRoomActivity.ContractView) contractView).bindRoom(this.home, room, this.roomTypes);
        }
    }
}
