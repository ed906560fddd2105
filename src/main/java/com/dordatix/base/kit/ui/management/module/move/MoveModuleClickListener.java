/*
 * One click listener class whose type chooses the behavior and how target is cast: 0 for the
 * adapter's create-room row, 1 for the view's confirm button, and any other value for a room row.
 * Each branch follows links from its target to the activity or adapter it needs, and does nothing
 * when a link is still null. A type paired with the wrong kind of target throws
 * ClassCastException.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Intent;
import android.view.View;

import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import java.util.ArrayList;
import java.util.List;

public final class MoveModuleClickListener implements View.OnClickListener {

    public MoveModuleClickListener(final Object target, final int type) {
        super();

        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                // "Create room" row of the adapter
                final MoveModuleView.AdapterLink viewListener = ((MoveModuleAdapter) target).viewListener;
                if (viewListener != null) {
                    final MoveModuleActivity.ActivityLink activityListener = viewListener.view.activityListener;
                    if (activityListener != null) {
                        final MoveModuleActivity activity = activityListener.activity;

                        final String homeId = activity.homeId;
                        final ArrayList<String> moduleIds = activity.moduleIds;

                        // Starts EditRoomActivity with arg_is_update set to false for this home
                        // and these modules. Request code 0 is the one
                        // MoveModuleActivity.onActivityResult handles, and it finishes on
                        // RESULT_OK.
                        final Intent intent = new Intent(activity, EditRoomActivity.class);
                        intent.putExtra("arg_home_id", homeId);
                        intent.putExtra("arg_is_update", false);
                        if (moduleIds != null) {
                            // Passes a new list built from the module ids, not the activity's own
                            // list.
                            intent.putStringArrayListExtra("arg_module_ids", new ArrayList<>(moduleIds));
                        }
                        activity.startActivityForResult(intent, 0);
                    }
                }
                return;
            }

            case 1: {
                // Confirm button of the view
                final MoveModuleView moveModuleView = ((MoveModuleView) target);
                final String roomId = moveModuleView.selectedRoomId;

                // With no room selected nothing is sent; the list wiggles instead.
                if (roomId == null) {
                    moveModuleView.recyclerView.startAnimation(moveModuleView.wiggleAnimation);
                } else {
                    final MoveModuleActivity.ActivityLink activityListener = moveModuleView.activityListener;
                    if (activityListener != null) {
                        final MoveModuleActivity activity = activityListener.activity;

                        final MoveModuleInteractorImpl interactor = (MoveModuleInteractorImpl) activity.interactor;
                        final String homeId = activity.homeId;
                        final List<String> moduleIds = activity.moduleIds;

                        // Choosing the room the modules are already in dispatches nothing and
                        // posts the success runnable at once.
                        if (roomId.equals(interactor.roomId)) {
                            interactor.handler.post(new MoveModuleSuccessRunnable(interactor));
                        } else {
                            final MoveModuleContract.View attachedView = interactor.attachedView;
                            if (attachedView != null) {
                                ((MoveModuleActivity.ContractView) attachedView).setLoading(true);
                            }

                            // error is cleared and pendingCount is set to the number of actions
                            // about to be sent, one per module; two modules give 2.
                            interactor.error = null;
                            interactor.pendingCount = moduleIds.size();

                            // Each module gets its own promise, with separate callbacks for error
                            // and completion that all share this interactor.
                            for (final String moduleId : moduleIds) {
                                final PromiseBuilder builder = interactor.dispatcher.newPromiseBuilder();
                                builder.withErrorHandler(new MoveModuleCallback(interactor));
                                builder.withCompletion(new MoveModuleCallback(interactor));
                                builder.dispatchObject(new PlaceModuleInRoomAction(homeId, moduleId, roomId));
                            }
                        }
                    }
                }
                return;
            }

            default: {
                // Room row
                final RoomView roomView = ((RoomView) target);
                final RoomView.Listener listener = roomView.listener;

                if (listener != null) {
                    final Room room = roomView.room;
                    final MoveModuleAdapter adapter = (MoveModuleAdapter) ((MoveModuleCallback) listener).interactor;

                    // The selection is kept in two places: the adapter's highlighted row and the
                    // view's selectedRoomId, which the confirm button reads.
                    adapter.selectRoomById(room.id());
                    final MoveModuleView.AdapterLink viewListener = adapter.viewListener;
                    if (viewListener != null) {
                        viewListener.view.selectedRoomId = room.id();
                    }
                }
                return;
            }
        }
    }

    public final int type;
    public final Object target;
}
