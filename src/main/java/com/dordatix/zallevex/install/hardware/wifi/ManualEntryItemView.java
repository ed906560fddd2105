/*
 * Row view that inflates its own layout and takes the theme's selectable background, uniform
 * default padding and vertically centred content.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

/**
 * Item view for entering a wifi network manually.
 */
public class ManualEntryItemView extends LinearLayout
{
    public ManualEntryItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ManualEntryItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Inflated with this as the root, so the layout's children are attached directly to this
        // row.
        LayoutInflater.from(context).inflate(R.layout.item_wifi_manual, this);

        TypedValue outValue = new TypedValue();
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelOffset(R.dimen.nui_default_padding);

        // The resolved attribute's resourceId is the theme's touch-feedback background drawable.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
