package com.dordatix.installer.request.android.block.home.createroom;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

/**
 * Room types under a single header row. Adapter position 0 is the header, and position n shows
 * roomTypes[n - 1].
 */
public class DefaultRoomTypeAdapter extends RecyclerView.Adapter<DefaultRoomTypeAdapter.ViewHolder>
{
    public interface Listener
    {
    }

    public final ArrayList roomTypes;

    public int selectedPosition;
    public Listener listener;

    public DefaultRoomTypeAdapter()
    {
        this.roomTypes = new ArrayList();
        // -1 means no row is selected. It is compared with adapter positions, so the header offset
        // counts.
        this.selectedPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType)
        {
            // Type 0 is a room-type row and type 1 the section header, as assigned in
            // getItemViewType.
            case 0:
            {
                DefaultRoomTypeItemView typeView = new DefaultRoomTypeItemView(parent.getContext(), null);
                typeView.setLayoutParams(layoutParams);
                return new ViewHolder(typeView);
            }
            case 1:
            {
                SettingsSectionHeaderView sectionView = new SettingsSectionHeaderView(parent.getContext(), null);
                sectionView.setLayoutParams(layoutParams);
                sectionView.setText(R.string.LIR__ROOM_TYPE);
                return new ViewHolder(sectionView);
            }
            default:
            {
                throw new IllegalStateException("Unhandled view type: " + viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        switch (getItemViewType(position))
        {
            case 0:
            {
                DefaultRoomTypeItemView typeView = holder.typeView;
                // Subtract 1 for the header: position 3 shows roomTypes[2].
                RoomType roomType = (RoomType) roomTypes.get(position - 1);
                boolean selected = position == this.selectedPosition;
                typeView.roomType = roomType;
                typeView.nameView.setText(roomType.getNameId(typeView.getContext()));
                typeView.iconView.setImageResource(roomType.getPictoId(typeView.getContext()));
                typeView.selectedRadio.setChecked(selected);
                return;
            }
            case 1:
                return;
            default:
            {
                throw new IllegalStateException("Unhandled view type: " + getItemViewType(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is the section header, the room types follow it
        if (position == 0)
        {
            return 1;
        }
        if (position - 1 < this.roomTypes.size())
        {
            return 0;
        }
        // Positions past roomTypes.size() throw; with 2 types, valid positions are 0 to 2.
        throw new IllegalStateException("No view type to assign for position " + position + "/" + this.roomTypes.size() + ".");
    }

    @Override
    public int getItemCount()
    {
        // One more than the list for the header, so an empty list still shows the header.
        return this.roomTypes.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public DefaultRoomTypeItemView typeView;

        public ViewHolder(DefaultRoomTypeItemView view)
        {
            super(view);
            typeView = view;
            typeView.setListener(new TypeItemListener(this));
        }

        /**
         * Header holders leave typeView null; only type 0 rows may read it.
         */
        public ViewHolder(SettingsSectionHeaderView viewSection)
        {
            super(viewSection);
        }
    }

    /**
     * Listener a room-type row gets from its holder; the row reaches the holder (and through it the
     * adapter) through its holder field when it is clicked.
     */
    static class TypeItemListener implements DefaultRoomTypeItemView.Listener
    {
        public final DefaultRoomTypeAdapter.ViewHolder holder;

        public TypeItemListener(DefaultRoomTypeAdapter.ViewHolder holder)
        {
            this.holder = holder;
        }
    }
}
