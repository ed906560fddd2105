/*
 * Shows one selectable room type (name, icon and radio button) and, when tapped, moves the
 * selection in the owning DefaultRoomTypeAdapter and hands the chosen RoomType to the
 * DefaultRoomEditionView. The click handler reaches the adapter and the edition view by casting.
 * The listener must be a DefaultRoomTypeAdapter.TypeItemListener whose holder is bound to a
 * DefaultRoomTypeAdapter, and that adapter's listener must be a
 * DefaultRoomEditionView.RoomTypeAdapterListener, or the casts throw. roomType should be bound
 * before a click, because building the default name dereferences it.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.zallevex.R;
import com.dordatix.measures.home.response.MultiTypeAccessor;

public class DefaultRoomTypeItemView extends LinearLayout {
    public final TextView nameView;
    public final ImageView iconView;
    public final RadioButton selectedRadio;
    public @Nullable Listener listener;
    public @Nullable RoomType roomType;

    @SuppressWarnings("unused")
    public DefaultRoomTypeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public DefaultRoomTypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.lir_item_room_type_add, this);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        setPadding(padding, padding, padding, padding);
        setBackground(AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground));

        //noinspection ConstantConditions
        nameView = (TextView) findViewById(R.id.room_type_name_textview);
        //noinspection ConstantConditions
        iconView = (ImageView) findViewById(R.id.room_type_icon);
        //noinspection ConstantConditions
        selectedRadio = (RadioButton) findViewById(R.id.room_type_selected_radiobutton);
        // A non-clickable radio leaves the tap to the row, so the row's click handler is the only
        // place where the selection changes.
        selectedRadio.setClickable(false);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read once, so the null check and the casts below all use the same
                // listener instance.
                Listener localListener = listener;
                if (localListener != null) {
                    RoomType type = roomType;
                    DefaultRoomTypeAdapter.ViewHolder holder = ((DefaultRoomTypeAdapter.TypeItemListener) localListener).holder;
                    int adapterPosition = holder.getAdapterPosition();
                    DefaultRoomTypeAdapter adapter = (DefaultRoomTypeAdapter) holder.getBindingAdapter();
                    // The old and new positions are both refreshed, so the previous row redraws
                    // unchecked and the new row checked. Tapping the selected row refreshes the
                    // same position twice.
                    int previousPosition = adapter.selectedPosition;
                    adapter.selectedPosition = adapterPosition;
                    adapter.notifyItemChanged(previousPosition);
                    adapter.notifyItemChanged(adapterPosition);
                    DefaultRoomTypeAdapter.Listener adapterListener = adapter.listener;
                    if (adapterListener != null) {
                        DefaultRoomEditionView editionView = ((DefaultRoomEditionView.RoomTypeAdapterListener) adapterListener).view;
                        editionView.roomType = type;
                        editionView.nameInput.setVisibility(View.VISIBLE);
                        editionView.createButton.setVisibility(View.VISIBLE);
                        // A default name is filled in only while the user has not edited the name,
                        // so a typed name is never overwritten by a later type change.
                        if (!editionView.nameEdited) {
                            String defaultName = editionView.getContext().getString(type.getNameId(editionView.getContext()));
                            editionView.nameInput.setName(editionView.validationParameters.getHome(), defaultName);
                            // A null name after setName means that the candidate was not accepted.
                            if (editionView.nameInput.getName() == null) {
                                // The default name is taken: try "<name> 2", "<name> 3", ... until one is accepted
                                String prefix = MultiTypeAccessor.concat(defaultName, " ");
                                // Starting at 1 makes the first suffix 2. For a default name
                                // "Kitchen" that is refused, the loop tries "Kitchen 2", then
                                // "Kitchen 3", and so on until one is accepted.
                                int index = 1;
                                while (editionView.nameInput.getName() == null) {
                                    int next = index + 1;
                                    // This stops the loop before index + 1 wraps to a negative
                                    // number: at Integer.MAX_VALUE it sets the plain default name
                                    // again and returns.
                                    if (index == Integer.MAX_VALUE) {
                                        editionView.nameInput.setName(editionView.validationParameters.getHome(), defaultName);
                                        return;
                                    }
                                    editionView.nameInput.setName(editionView.validationParameters.getHome(), prefix + next);
                                    index = next;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the click handler reads this value, and a null listener makes taps do nothing.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("UnusedDeclaration")
    public interface Listener {
    }
}
