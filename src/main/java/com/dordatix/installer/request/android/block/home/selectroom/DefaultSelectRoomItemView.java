/*
 * Shows one room as a card with its name, a room-type icon and the number of modules already in
 * it, and stores the room's key for clicks. setViewModel must run before a click can act, because
 * the click path skips items whose roomKey is null. A click goes through SelectRoomClickListener,
 * which places the block's module in this room.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.card.NuiHorizontalCardView;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.zallevex.R;

import java.util.AbstractCollection;

public class DefaultSelectRoomItemView extends NuiHorizontalCardView {
    @Nullable
    public Listener listener;
    @Nullable
    public RoomKey roomKey;

    public DefaultSelectRoomItemView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultSelectRoomItemView(@NonNull final Context context,
                                     @Nullable final AttributeSet attributeSet,
                                     final int defStyleAttr) {
        super(new ContextThemeWrapper(context,
                                      AttrUtils.getThemeResourceId(context,
                                                                   R.attr.lirInstallSelectLocationItem,
                                                                   R.style.LirInstall_DefaultSelectLocationItem)),
              attributeSet, defStyleAttr);

        // The card is flat, uses the shared corner radius, and takes a background color that
        // AttrUtils resolves from colorPrimary, with nui_blue also passed.
        setCardElevation(0);
        setRadius(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_radius));
        setCardBackgroundColor(AttrUtils.getThemeColor(context, R.attr.colorPrimary, R.color.nui_blue));

        // Any kind other than 0 takes the place-module-in-room path.
        setOnClickListener(new SelectRoomClickListener(this, 1));
    }

    public void setListener(@NonNull final Listener listener) {
        this.listener = listener;
    }

    public void setViewModel(@NonNull Room room) {
        // Kept so the click listener can send this room's id; it is replaced each time the holder
        // is rebound to another room.
        this.roomKey = new RoomKey(room.homeId(),
                                   room.id());

        final AbstractCollection identifiers = room.moduleIdList();

        setTitle(room.name());
        setDescription((CharSequence) null);
        // A room without a type falls back to the picture for RoomType.Unknown.
        setIcon(AppCompatResources.getDrawable(getContext(),
                                                           (room.type() != null ? room.type() :
                                                                                  RoomType.Unknown).getPictoId(getContext())));
        // A room with two modules shows 2; a null or empty list clears the number instead of
        // showing 0.
        if (identifiers != null && !identifiers.isEmpty()) {
            setNumber(identifiers.size());
        } else {
            setNumber((Integer) null);
        }
    }

    public interface Listener {
    }
}
