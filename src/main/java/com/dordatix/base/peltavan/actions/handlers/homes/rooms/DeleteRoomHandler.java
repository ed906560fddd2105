/*
 * Deletes a room in two stages: each module listed in the room is first detached through
 * removeModuleFromRoom, and removeRoom is requested only when all of those succeed. An empty room
 * goes straight to removeRoom. The roomResults map tracks each module as null (pending), true
 * (removed) or false (failed), and each ModuleRemovalListener writes its entry and then calls
 * removeRoomIfComplete. Every request retains the action's promise and its listener releases it.
 * On success, DeleteRoomListener dispatches a DeleteRoomReceivedAction for
 * DeleteRoomReceivedHandler.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DeleteRoomHandler implements ActionHandler<Home, DeleteRoomAction> {
    public final HomeApi homeApi;

    // Module id -> removal result (null while pending)
    public HashMap<String, Boolean> roomResults;

    public DeleteRoomHandler(final HomeApi homeApi) {
        this.homeApi = homeApi;
    }


    @Override
    public final ActionResult<Home> handle(final Dispatcher dispatcher,
                                           final Home state,
                                           final DeleteRoomAction stateAction,
                                           final Action action) {
        final String roomId = stateAction.roomId;

        // A new map is made on each call, and listeners created below keep a reference to it, so a
        // later call replacing the field does not touch their bookkeeping.
        this.roomResults = new HashMap<>();

        // Search room:
        final Collection<Room> rooms = state.rooms();
        final RoomIdHolder holder = new RoomIdHolder(roomId);
        Room deletedRoom = null;
        if (rooms != null) {
            for (final Room room : rooms) {
                if (room.id().equals(holder.roomId)) {
                    deletedRoom = room;
                    break;
                }
            }
        }
        // If no room has the requested id, no request is sent and the home is returned unchanged.
        if (deletedRoom != null) {
            // Collect modules of this room:
            final ImmutableList<String> roomModuleIds = deletedRoom.moduleIdList();

            if (roomModuleIds != null) {
                for (final String moduleId : roomModuleIds) {
                    // Every module starts as pending, and a module id listed twice yields one map
                    // entry and so one removal request.
                    this.roomResults.put(moduleId, null);
                }
            }

            if (this.roomResults.size() == 0) {
                // Room is empty, request removal:
                action.getPromise().retain();
                final DeleteRoomListener listener = new DeleteRoomListener(dispatcher, stateAction, action);
                this.homeApi.removeRoom(stateAction.getHomeId(), stateAction.roomId, listener);
            } else {
                // All entries are in the map before any request is sent, so removeRoomIfComplete
                // cannot see a complete map while modules are still unsent. For modules m1 and m2,
                // two requests go out and the promise is retained twice.
                for (final Map.Entry<String, Boolean> entry : this.roomResults.entrySet()) {
                    final String moduleId = entry.getKey();

                    // Get module bridge id:
                    final Collection<Module> modules = state.modules();
                    final ModuleIdHolder moduleHolder = new ModuleIdHolder(moduleId);
                    Module module = null;
                    if (modules != null) {
                        for (final Module candidate : modules) {
                            if (candidate.id().equals(moduleHolder.moduleId)) {
                                module = candidate;
                                break;
                            }
                        }
                    }
                    // When the module is not found among the home's modules, the request is sent
                    // with a null bridge id.
                    final String moduleBridgeId = module != null ? module.bridge() : null;

                    // Module removal request:
                    action.getPromise().retain();
                    // Each module request gets its own retain, matched by the single release in
                    // its ModuleRemovalListener.
                    this.homeApi.removeModuleFromRoom(stateAction.getHomeId(), moduleBridgeId, moduleId, new ModuleRemovalListener(this, moduleId, dispatcher, action, stateAction));
                }
            }
        }

        // The home is returned unchanged here, and the actual change arrives later through
        // DeleteRoomReceivedAction.
        return new ActionResult<>(state);
    }


    /**
     * Requests room removal only when no entry is pending and none failed. With {m1: true, m2:
     * null} it stops at the pending entry. With {m1: true, m2: false} it ends with errors and does
     * nothing. With {m1: true, m2: true} it retains the promise and calls removeRoom. Once any
     * entry is false, this method never requests removal.
     */
    public static void removeRoomIfComplete(DeleteRoomHandler handler, Map<String, Boolean> results, Dispatcher dispatcher, Action action, DeleteRoomAction deleteRoomAction) {
        boolean done = true;
        boolean errors = false;

        for (final Map.Entry<String, Boolean> entry : results.entrySet()) {
            Boolean moduleRemoved = entry.getValue();

            if (moduleRemoved == null) {
                // Still pending:
                done = false;
                // One pending module already rules out removal, so the scan can stop there.
                break;
            } else if (!moduleRemoved) {
                // Errors:
                errors = true;
            }
        }

        if (done && !errors) {
            // All modules removed, request room removal:
            action.getPromise().retain();
            final DeleteRoomListener listener = new DeleteRoomListener(dispatcher, deleteRoomAction, action);
            handler.homeApi.removeRoom(deleteRoomAction.getHomeId(), deleteRoomAction.roomId, listener);
        }
    }

    /**
     * Wraps a single module id used as the comparison value when searching the home's modules.
     */
    static class ModuleIdHolder {
        public final String moduleId;

        public ModuleIdHolder(final String moduleId) {
            this.moduleId = moduleId;
        }
    }

    static class RoomIdHolder {
        public final String roomId;

        public RoomIdHolder(final String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Handles the room removal answer: an error goes to the dispatcher, and success dispatches
     * DeleteRoomReceivedAction with the home and room ids. Both paths release the retain made
     * before removeRoom.
     */
    static class DeleteRoomListener implements GenericListener<GenericResponse<Void>> {

        public final Dispatcher dispatcher;
        public final DeleteRoomAction deleteRoomAction;
        public final Action action;

        public DeleteRoomListener(final Dispatcher dispatcher,
                                  final DeleteRoomAction deleteRoomAction,
                                  final Action action) {
            super();
            this.dispatcher = dispatcher;
            this.deleteRoomAction = deleteRoomAction;
            this.action = action;
        }

        @Override
        public final boolean onError(final RequestError error, final boolean prolonged) {
            final boolean result = this.dispatcher.handleError(this.action, error, false);
            this.action.getPromise().release();
            return result;
        }

        @Override
        public final void onSuccess(final GenericResponse<Void> response) {
            final DeleteRoomReceivedAction deleteRoomReceivedAction = new DeleteRoomReceivedAction(this.deleteRoomAction.getHomeId(), this.deleteRoomAction.roomId);
            final ActionPromise actionPromise = this.action.getPromise();
            // Dispatched before the release below, while this request's retain is still held.
            this.dispatcher.dispatchObject(deleteRoomReceivedAction, actionPromise);

            this.action.getPromise().release();
        }
    }

    /**
     * Handles one module's detach answer by recording it under its module id, then lets
     * removeRoomIfComplete decide whether the room can now be removed.
     */
    static class ModuleRemovalListener implements GenericListener<GenericResponse<Void>> {

        public final DeleteRoomHandler handler;
        public final String moduleId;
        public final Dispatcher dispatcher;
        public final Action action;
        public final DeleteRoomAction deleteRoomAction;
        /**
         * Taken from the handler at construction, so it stays the map of the handle call that
         * created this listener.
         */
        private final Map<String, Boolean> results;

        public ModuleRemovalListener(final DeleteRoomHandler handler,
                                     final String moduleId,
                                     final Dispatcher dispatcher,
                                     final Action action,
                                     final DeleteRoomAction deleteRoomAction) {
            super();
            this.handler = handler;
            this.moduleId = moduleId;
            this.dispatcher = dispatcher;
            this.action = action;
            this.deleteRoomAction = deleteRoomAction;
            this.results = handler.roomResults;
        }

        @Override
        public final boolean onError(final RequestError error, final boolean prolonged) {
            // Update module removal state:
            this.results.put(this.moduleId, false);

            // With this entry now false, this call never leads to room removal.
            DeleteRoomHandler.removeRoomIfComplete(this.handler, this.results, this.dispatcher, this.action, this.deleteRoomAction);

            final boolean result = this.dispatcher.handleError(this.action, error, false);
            this.action.getPromise().release();
            return result;
        }

        @Override
        public final void onSuccess(final GenericResponse<Void> response) {
            // Update module removal state:
            this.results.put(this.moduleId, true);

            // Runs before this listener's release, so when room removal is due, its retain happens
            // before this module's hold is given up.
            DeleteRoomHandler.removeRoomIfComplete(this.handler, this.results, this.dispatcher, this.action, this.deleteRoomAction);

            this.action.getPromise().release();
        }
    }
}
