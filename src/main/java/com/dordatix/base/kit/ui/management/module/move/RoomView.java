/*
 * Settings row bound to one Room that shows the room type's icon, its name and a selected or
 * unselected marker. A type-2 click listener reports taps to the adapter.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.base.model.room.Room;
import com.dordatix.zallevex.R;

/**
 * Settings row showing a room that can be selected.
 */
public class RoomView extends SettingsRowView {

    public RoomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomView(
            final Context context,
            final AttributeSet attrs,
            final int defStyle
    ) {
        super(context, attrs, defStyle);

        // Type 2 takes the room-row branch of MoveModuleClickListener, with this view as target.
        this.setOnClickListener(new MoveModuleClickListener(this, 2));
    }

    /**
     * Has no methods; the click listener casts the stored listener to MoveModuleCallback to reach
     * the adapter.
     */
    public interface Listener {

    }

    // MARK: Setters

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    // MARK: View

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        // The marker icon follows the selected state on every call.
        setValueIcon(AppCompatResources.getDrawable(getContext(), (selected ? R.drawable.nui_ic_selected_item : R.drawable.nui_ic_unselected_item)));
    }

    // MARK: Public methods

    public void setViewModel(final Room room) {
        // Stored so that the click handler can read the room's id; a null room fails at
        // room.type().
        this.room = room;

        setIcon(AppCompatResources.getDrawable(getContext(), room.type().getPictoId(getContext())));
        setTitle(room.name());
    }

    // MARK: Public attributes

    public Room room;
    public Listener listener;
}
