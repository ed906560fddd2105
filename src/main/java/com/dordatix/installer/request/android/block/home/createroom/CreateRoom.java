package com.dordatix.installer.request.android.block.home.createroom;

import android.os.Handler;

import app.bridge.SwitchRunnable;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.RoomListener;
import com.dordatix.base.peltavan.notifier.RoomNotifier;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.notifiers.Notifier;

import room.create.RoomCreateListener;

/**
 * Block that creates a room and places the current module in it. A room listener waits for a room
 * whose name matches roomName, then dispatches the placement.
 */
public class CreateRoom extends SelfPresentingInteractorBlock<CreateRoomContract.View>
{
    public SimpleDispatcher dispatcher;
    public FormattedErrorManager errorManager;
    public HomeNotifier homeNotifier;
    public ModuleNotifier moduleNotifier;
    public RoomFilterManager roomFilterManager;

    public String homeId;
    public String moduleId;
    public String roomId;

    public RoomNotifier roomNotifier;
    public String roomName;

    public final Handler handler;
    public RoomListener roomListener;

    public CreateRoom() {
        this.addOutput(RequestParameters.CURRENT_HOME_ID);
        this.addOutput(RequestParameters.GLOBAL_DISPATCHER);
        this.addOutput(RequestParameters.HOME_NOTIFIER);
        this.addOutput(RequestParameters.FORMATTED_ERROR_MANAGER);
        this.addOutput(RequestParameters.MODULE_NOTIFIER);
        this.addOutput(RequestParameters.ROOM_NOTIFIER);
        this.addOutput(RequestParameters.ROOM_FILTER_MANAGER);
        this.addOutput(SharedParameters.deviceMacAddress);

        // A no-argument Handler binds to the looper of the constructing thread; cancel and done
        // clear all of its pending work.
        this.handler = new Handler();
    }

    public final void placeModuleInRoom()
    {
        // Called only once roomId is known. Errors and completion both go to RoomCreateListener.
        this.blockView.showLoading();

        PromiseBuilder builder = this.dispatcher.newPromiseBuilder();
        builder.withErrorHandler(new RoomCreateListener(this));
        builder.withCompletion(new RoomCreateListener(this));
        builder.dispatchObject(new PlaceModuleInRoomAction(
                this.homeId, this.moduleId, this.roomId));
    }

    /**
     * Completion of the room actions: once the room is known (roomId set by the room listener),
     * the module has been placed in it and the block ends.
     */
    public final void onRoomCreated()
    {
        if (this.roomId != null)
        {
            done();
        }
    }

    @Override
    public final Class<CreateRoomContract.View> getBlockViewClass()
    {
        return CreateRoomContract.View.class;
    }

    @Override
    public final void cancel()
    {
        super.cancel();

        // Detaches the room listener through the notifier queue
        Notifier.NOTIFIER_QUEUE.async(new SwitchRunnable(11, this.roomNotifier, this.roomListener));
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void done()
    {
        super.done();

        // Same teardown as cancel, so the room listener is detached however the block ends.
        Notifier.NOTIFIER_QUEUE.async(new SwitchRunnable(11, this.roomNotifier, this.roomListener));
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void execute()
    {
        super.execute();

        // Reset so that a room from an earlier run cannot match and trigger a placement.
        this.roomId = null;
        this.roomName = null;
        
        this.homeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
        this.dispatcher = (SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
        this.errorManager = getRequiredParameter(RequestParameters.FORMATTED_ERROR_MANAGER);
        this.homeNotifier = getRequiredParameter(RequestParameters.HOME_NOTIFIER);
        this.moduleNotifier = getRequiredParameter(RequestParameters.MODULE_NOTIFIER);
        this.roomFilterManager = getRequiredParameter(RequestParameters.ROOM_FILTER_MANAGER);

        // The module id is the device MAC address.
        this.moduleId = getRequiredParameter(SharedParameters.deviceMacAddress);

        this.roomNotifier = getRequiredParameter(RequestParameters.ROOM_NOTIFIER);
        // Registered again on every execute; cancel and done detach it.
        this.roomNotifier.addListener(this.roomListener = new RoomListener()
        {
            @Override
            public final void onRoomUpdated(Room room)
            {
                // Comparing from room.getName() tolerates a null roomName but needs a non-null
                // room name. Every matching update triggers a placement.
                if (room.getName().equals(CreateRoom.this.roomName))
                {
                    CreateRoom.this.roomId = room.getId();
                    CreateRoom.this.placeModuleInRoom();
                }
            }

            @Override
            public final void onUpdate() {}
        });
        this.blockView.attachBlock(this);

        this.updateView();
    }
}
