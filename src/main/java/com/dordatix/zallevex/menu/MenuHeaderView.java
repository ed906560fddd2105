/*
 * Header row of the menu: inflates menu_header_view into this FrameLayout, keeps the account
 * TextView that the adapter fills with the user's email, and paints a left-to-right gradient
 * behind it.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class MenuHeaderView extends FrameLayout {

    public final TextView accountView;

    public MenuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with this view as root and attached, so the layout's views become children here
        // and the findViewById below can find them; looking them up before inflating would return
        // null.
        LayoutInflater.from(context).inflate(R.layout.menu_header_view, this);

        accountView = (TextView) findViewById(R.id.menu_header_view_account_view);

        // The gradient runs from the start colour at the left edge to the end colour at the right
        // edge.
        setBackground(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                        ContextCompat.getColor(context, R.color.menu_header_view_gradient_start),
                        ContextCompat.getColor(context, R.color.menu_header_view_gradient_end) }));
    }
}
