/*
 * Feeds a list of room types into a RecyclerView, one row per type, and marks only the row at
 * selectedPosition as selected. Every row uses the same view type and shares one selection
 * listener, which is created together with the adapter.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.room.RoomType;

import java.util.ArrayList;

@Deprecated
class EditRoomAdapter extends RecyclerView.Adapter<EditRoomAdapter.ViewHolder> {
    /**
     * Stays null until set, and getItemCount then reports zero, so no rows are bound.
     */
    public ArrayList<RoomType> roomTypes = null;
    /**
     * A value of -1 means no row is selected, since positions start at 0.
     */
    public int selectedPosition = -1;
    public EditRoomViewListener viewListener;
    /**
     * This single listener instance is handed to every row created below.
     */
    public final RoomActionCallback selectionListener = new RoomActionCallback(this, 4);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoomTypeView roomTypeView;

        public ViewHolder(View v) {
            super(v);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<RoomType> arrayList = this.roomTypes;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.roomTypeView.setViewModel(this.roomTypes.get(position));
        boolean selected = true;
        // Example: with selectedPosition 2, only the row bound at position 2 shows as selected and
        // all others show as unselected.
        if (position != this.selectedPosition) {
            selected = false;
        }
        holder.roomTypeView.setSelected(selected);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated, and they fill the list's width while
        // wrapping their height.
        RoomTypeView roomTypeView = new RoomTypeView(parent.getContext(), null);
        roomTypeView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        roomTypeView.setListener(this.selectionListener);
        ViewHolder viewHolder = new ViewHolder(roomTypeView);
        viewHolder.roomTypeView = roomTypeView;
        return viewHolder;
    }
}
