/*
 * Recycler adapter that lists the rooms the modules can move to, followed by one trailing
 * create-room row. It tracks a single selected position, which selectRoomById sets from a room id
 * and onBindViewHolder shows as a selected icon. All room rows share one callback that holds this
 * adapter. The create-room row uses a type-0 click listener that reaches the activity through
 * viewListener.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.room.Room;

import java.util.ArrayList;

class MoveModuleAdapter extends RecyclerView.Adapter<MoveModuleAdapter.ViewHolder> {

    // MARK: Constructors

    public MoveModuleAdapter() {
        super();

        this.rooms = new ArrayList<>();
        // -1 means no room is selected; any other value is an index into rooms.
        this.selectedPosition = -1;
        // A room row's click handler reads the adapter back out of this callback to change the
        // selection.
        this.roomListener = new MoveModuleCallback(this);
        this.createRoomClickListener = new MoveModuleClickListener(this, 0);
    }

    // MARK: Utils

    public final void selectRoomById(@Nullable final String roomId) {
        // Finds the first room with a matching id by linear scan, then refreshes only the rows
        // whose selection changed. For example, moving from position 2 to 0 notifies row 2 and
        // then row 0; a null or unknown id clears the selection and refreshes only the old row.
        final int previousSelectedPosition = selectedPosition;

        selectedPosition = -1;

        if (roomId != null) {
            for (int i = 0, l = rooms.size(); i < l; ++i) {
                if (roomId.equals(rooms.get(i).id())) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        // Nothing is notified when the selection stays the same.
        if (selectedPosition != previousSelectedPosition) {
            if (previousSelectedPosition != -1) {
                notifyItemChanged(previousSelectedPosition);
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    // MARK: RecyclerView.Adapter

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each row fills the list's width and sizes its own height.
        final RecyclerView.LayoutParams params =
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
        final ViewHolder viewHolder;

        switch (viewType) {
            case ROOM_VIEW_TYPE: {
                final RoomView roomView = new RoomView(parent.getContext(), null);

                roomView.setListener(roomListener);
                roomView.setLayoutParams(params);

                viewHolder = new ViewHolder(roomView);
                // Kept on the holder so that binding can reach the RoomView without a cast.
                viewHolder.roomView = roomView;
                break;
            }

            case CREATE_ROOM_VIEW_TYPE: {
                final View createRoomView = new CreateRoomView(parent.getContext(), null);

                createRoomView.setOnClickListener(createRoomClickListener);
                createRoomView.setLayoutParams(params);

                viewHolder = new ViewHolder(createRoomView);
                break;
            }

            default:
                // Only the two types returned by getItemViewType are expected here.
                throw new IllegalStateException("Unhandled view type: " + viewType + ".");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case ROOM_VIEW_TYPE: {
                // A room row gets its model and a selected state that matches selectedPosition;
                // the create-room row has no data to bind.
                final Room room = rooms.get(position);
                final RoomView roomView = holder.roomView;

                roomView.setViewModel(room);
                roomView.setSelected(position == selectedPosition);
                break;
            }

            case CREATE_ROOM_VIEW_TYPE:
                // Nothing to bind
                break;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Positions 0 to size-1 are rooms and position size is the create-room row; with three
        // rooms, positions 0 to 2 are rooms and 3 is the create-room row.
        final int roomsCount = rooms.size();
        final int viewType;

        if (position < roomsCount) {
            viewType = ROOM_VIEW_TYPE;
        } else if (position == roomsCount) {
            viewType = CREATE_ROOM_VIEW_TYPE;
        } else {
            throw new IllegalStateException(
                    "Unhandled adapter position: " + position
                            + ", rooms: " + roomsCount + "."
            );
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // The extra row is always counted, so an empty room list still shows the create-room row.
        return rooms.size() + 1;
    }

    // MARK: Public attributes

    public final ArrayList<Room> rooms;

    // MARK: Private static attributes

    private static final int ROOM_VIEW_TYPE = 0;
    private static final int CREATE_ROOM_VIEW_TYPE = 1;

    public int selectedPosition;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }

        // MARK: Public attributes

        public RoomView roomView;

    }

    public final MoveModuleCallback roomListener;
    public final MoveModuleClickListener createRoomClickListener;

    // MARK: Delegates

    public MoveModuleView.AdapterLink viewListener;
}
