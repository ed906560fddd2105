/*
 * A card for one existing home in the select-home list. setHome shows the home's name and a
 * pluralised room count and keeps the home id. A click goes to a HomeItemClickListener of type 1,
 * which reads homeId and listener to assign the device to this home.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;

import com.dordatix.android.netatui.ui.card.NuiHorizontalCardView;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.base.model.home.Home;
import com.dordatix.zallevex.R;

import java.util.List;

public class DefaultHomeItemView extends NuiHorizontalCardView {
    public @Nullable Listener listener;
    public @Nullable String homeId;

    @SuppressWarnings("unused")
    public DefaultHomeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public DefaultHomeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(
                context,
                AttrUtils.getThemeResourceId(
                        context,
                        R.attr.lirInstallSelectLocationItem,
                        R.style.LirInstall_DefaultHomeSelectLocationItem
                )
        ), attrs, defStyleAttr);

        // Styling is set after super, using the theme colour colorPrimary, with nui_blue used when
        // that attribute is not set.
        setCardElevation(0);
        setRadius(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_radius));
        setCardBackgroundColor(AttrUtils.getThemeColor(context, R.attr.colorPrimary, R.color.nui_blue));

        // Any type other than 0 selects the existing-home branch of HomeItemClickListener.
        setOnClickListener(new HomeItemClickListener(this, 1));
    }

    public void setHome(Home home) {
        List rooms = home.getRooms();
        // A null room list counts as zero rooms. The same count picks the plural form and fills
        // its number, so 3 rooms selects the "other" form with 3 inserted.
        int roomCount = rooms != null ? rooms.size() : 0;

        // The id is overwritten on every bind, so a recycled card reports the home it was last
        // bound to.
        this.homeId = home.getId();
        setTitle(home.getName());
        setDescription(getResources().getQuantityString(R.plurals.LIR__ROOM_PLURAL, roomCount, roomCount));
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
