/*
 * Handles clicks on both kinds of selectable rows by walking back through the chain of
 * back-reference listeners to the block. Kind 0 is used by the create-room button and selects the
 * create-room branch; any other kind is used by room cards and dispatches a place-module-in-room
 * action. Each link is read from a field and checked for null, so a click made before the
 * controller has wired its listener, or before a block is attached, does nothing. The casts
 * require every link to be the listener class that this package installs.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.view.View;

import androidx.annotation.NonNull;

import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import installer.ModuleRoomActionListener;

public final class SelectRoomClickListener implements View.OnClickListener {
    /**
     * 0 means the view is a DefaultSelectRoomCreateItemView, and any other value means a
     * DefaultSelectRoomItemView; the casts in onClick depend on this.
     */
    public final int kind;
    @NonNull
    public final View view;

    public SelectRoomClickListener(@NonNull final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        // The clicked view argument is not used; the view given at construction decides what is
        // read.
        switch (this.kind) {
            case 0: {
                final DefaultSelectRoomCreateItemView.Listener listener = ((DefaultSelectRoomCreateItemView) this.view).listener;

                if (listener != null) {
                    // The path runs from the button's listener to the adapter, from the adapter's
                    // listener to the room list, from the room list's listener to the module-room
                    // view, from its listener to the controller, and then to the controller's
                    // block.
                    final DefaultSelectRoomAdapter.Listener adapterListener = ((DefaultSelectRoomAdapter.CreateItemListener) listener).adapter.listener;

                    if (adapterListener != null) {
                        final DefaultSelectRoomView.Listener roomViewListener = ((DefaultSelectRoomView.AdapterListener) adapterListener).view.listener;

                        if (roomViewListener != null) {
                            final DefaultSelectModuleRoomView.Listener moduleViewListener = ((DefaultSelectModuleRoomView.RoomViewListener) roomViewListener).view.listener;

                            if (moduleViewListener != null) {
                                final SelectModuleRoom selectModuleRoom = ((DefaultSelectModuleRoomController.ViewListener) moduleViewListener).controller.selectModuleRoom;

                                if (selectModuleRoom != null) {
                                    selectModuleRoom.selectBranch(SelectModuleRoom.Case.CREATE_ROOM);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final DefaultSelectRoomItemView itemView = (DefaultSelectRoomItemView) this.view;
                final DefaultSelectRoomItemView.Listener listener = itemView.listener;

                // A card not yet bound by setViewModel has no room key, so its click is ignored.
                if (listener != null && itemView.roomKey != null) {
                    final DefaultSelectRoomAdapter.Listener adapterListener = ((DefaultSelectRoomAdapter.RoomItemListener) listener).adapter.listener;

                    if (adapterListener != null) {
                        final DefaultSelectRoomView.Listener roomViewListener = ((DefaultSelectRoomView.AdapterListener) adapterListener).view.listener;

                        if (roomViewListener != null) {
                            final DefaultSelectModuleRoomView.Listener moduleViewListener = ((DefaultSelectModuleRoomView.RoomViewListener) roomViewListener).view.listener;

                            if (moduleViewListener != null) {
                                final SelectModuleRoom selectModuleRoom = ((DefaultSelectModuleRoomController.ViewListener) moduleViewListener).controller.selectModuleRoom;

                                if (selectModuleRoom != null) {
                                    // Loading is shown on the block's view before the action is
                                    // dispatched.
                                    selectModuleRoom.view.showLoading();

                                    final PromiseBuilder builder = selectModuleRoom.dispatcher.newPromiseBuilder();

                                    // Errors and completion each get their own
                                    // ModuleRoomActionListener, both bound to the same block.
                                    builder.withErrorHandler(new ModuleRoomActionListener(selectModuleRoom));
                                    builder.withCompletion(new ModuleRoomActionListener(selectModuleRoom));
                                    // The action carries the block's home and module ids together
                                    // with the clicked room's id.
                                    builder.dispatchObject(new PlaceModuleInRoomAction(0,
                                                                                       selectModuleRoom.homeId,
                                                                                       selectModuleRoom.moduleId,
                                                                                       itemView.roomKey.roomId));
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
