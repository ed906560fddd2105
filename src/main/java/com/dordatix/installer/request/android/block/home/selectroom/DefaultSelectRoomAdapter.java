/*
 * Lists the rooms in a RecyclerView with a header row first and a create-room row last. Positions
 * map to three view types: position 0 is the header, the last position is the create item, and
 * every other position p shows rooms.get(p - 1). Callers fill rooms and headerText directly and
 * then notify, as showRoomList does. Row views get the adapter's shared listeners, each of which
 * holds a back reference to this adapter for the click chain.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.room.Room;

import java.util.ArrayList;

public class DefaultSelectRoomAdapter extends RecyclerView.Adapter {
    /**
     * The switches below match on the literals 1 and 2, and 0 for room rows, so these values must
     * stay in step with those literals.
     */
    @NonNull
    private static final Integer TYPE_HEADER_ITEM = 1;

    @NonNull
    private static final Integer TYPE_CREATE_ITEM = 2;

    @Nullable
    public DefaultSelectRoomAdapter.Listener listener;

    @NonNull
    public final ArrayList<Room> rooms = new ArrayList<>();

    @NonNull
    public String headerText = "";

    @NonNull
    public final DefaultSelectRoomItemView.Listener itemListener = new RoomItemListener(this);

    @NonNull
    public final DefaultSelectRoomCreateItemView.Listener createListener = new CreateItemListener(this);


    @Override
    public final int getItemCount() {
        // Two extra rows cover the header and the create item; with no rooms the count is 2, with
        // the header at 0 and the create item at 1.
        return this.rooms.size() + 2;
    }

    @Override
    public final int getItemViewType(final int position) {
        // The header is checked first, so it wins at position 0. With three rooms the count is 5,
        // position 4 is the create item, and positions 1 to 3 are rooms.
        if (position == 0) {
            return TYPE_HEADER_ITEM;
        } else if (position == getItemCount() - 1) {
            return TYPE_CREATE_ITEM;
        } else {
            return 0;
        }
    }


    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final int type = getItemViewType(position);

        switch (type) {
            case 0: {
                // The index is shifted by one because the header occupies position 0, so position
                // 1 binds rooms.get(0).
                viewHolder.roomItemView.setViewModel(this.rooms.get(position - 1));
                break;
            }
            case 1: {
                viewHolder.headerItemView.setText(this.headerText);
                break;
            }
            // The create-room row gets fixed text in its own constructor, so there is nothing to
            // bind here.
            case 2: {
                break;
            }
            default:
                throw new IllegalStateException("Type is not supported by adapter");
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Rows of all three types use full width and a height that fits their content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                       ViewGroup.LayoutParams.WRAP_CONTENT);
        final ViewHolder viewHolder;

        switch (viewType) {
            case 0: {
                final DefaultSelectRoomItemView view = new DefaultSelectRoomItemView(parent.getContext(), null);

                view.setLayoutParams(params);
                view.setListener(this.itemListener);

                // Only the field for this type is set on the holder. Binding reads just that
                // field, so header and create rows leave roomItemView null.
                viewHolder = new ViewHolder(view);
                viewHolder.roomItemView = view;
                break;
            }
            case 1: {
                final DefaultSelectRoomHeaderItemView view = new DefaultSelectRoomHeaderItemView(parent.getContext(),
                                                                                                 null);

                view.setLayoutParams(params);

                viewHolder = new ViewHolder(view);
                viewHolder.headerItemView = view;
                break;
            }
            case 2: {
                final DefaultSelectRoomCreateItemView view = new DefaultSelectRoomCreateItemView(parent.getContext(),
                                                                                                 null);

                view.setLayoutParams(params);
                view.setListener(createListener);

                viewHolder = new ViewHolder(view);
                break;
            }
            default:
                throw new IllegalStateException("Type is not supported by adapter");
        }

        return viewHolder;
    }

    public interface Listener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public DefaultSelectRoomItemView roomItemView;
        public DefaultSelectRoomHeaderItemView headerItemView;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    static class RoomItemListener implements DefaultSelectRoomItemView.Listener {
        public final DefaultSelectRoomAdapter adapter;

        public RoomItemListener(final DefaultSelectRoomAdapter adapter) {
            this.adapter = adapter;
        }
    }

    static class CreateItemListener implements DefaultSelectRoomCreateItemView.Listener {
        public final DefaultSelectRoomAdapter adapter;

        public CreateItemListener(final DefaultSelectRoomAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
