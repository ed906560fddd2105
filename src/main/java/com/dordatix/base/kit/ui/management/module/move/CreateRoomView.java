/*
 * Inflates the create-room row layout into itself and styles the row as centered and horizontal,
 * with the theme's selectable background and equal padding on every side.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

public class CreateRoomView extends LinearLayout {

    public CreateRoomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateRoomView(
            final Context context,
            final AttributeSet attrs,
            final int defStyle
    ) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.kui_view_create_room_item, this);

        final Resources resources = context.getResources();

        final TypedValue value = new TypedValue();
        // The offset form truncates the dimension to whole pixels.
        final int padding = resources.getDimensionPixelOffset(R.dimen.default_padding);
        // Resolving with resolveRefs set to true follows references, so value.resourceId names the
        // background drawable applied below.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);

        setBackgroundResource(value.resourceId);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
    }

}
