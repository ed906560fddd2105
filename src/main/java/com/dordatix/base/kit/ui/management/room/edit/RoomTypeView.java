/*
 * A settings row that shows one room type with its icon and name, plus a value icon that reflects
 * whether the row is selected. Its own click listener is set at construction, and the adapter
 * supplies a shared Listener through setListener.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.zallevex.R;

@Deprecated
public class RoomTypeView extends SettingsRowView {
    public Listener listener;
    public RoomType roomType;

    public interface Listener {
    }

    public RoomTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new EditRoomClickListener(this, 1));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The icon and title resource ids come from the room type for the current context, and
     * roomType keeps the bound type for later reads.
     */
    public void setViewModel(RoomType roomType) {
        this.roomType = roomType;
        setIcon(AppCompatResources.getDrawable(getContext(), roomType.getPictoId(getContext())));
        setTitle(getContext().getString(roomType.getNameId(getContext())));
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        // Calling super first updates the view's selected state before the value icon is swapped
        // to match it.
        super.setSelected(selected);
        setValueIcon(AppCompatResources.getDrawable(getContext(), selected ? R.drawable.nui_ic_selected_item : R.drawable.nui_ic_unselected_item));
    }
}
