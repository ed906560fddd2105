/*
 * Inflates a fixed layout into itself and presents it as a vertical, raised container, with all
 * setup done in the constructor so nothing else needs calling after creation.
 */
package com.dordatix.android.netatui.ui.crouton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;

public class CroutonView extends LinearLayout {

    /**
     * Used when inflating from XML; it passes a zero default style attribute, so only the given
     * attrs and the theme style the view.
     */
    public CroutonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CroutonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.nui_view_crouton, this);

        final TextView titleTextView = findViewById(R.id.crouton_title_textview);
        final TextView messageTextView = findViewById(R.id.crouton_message_textview);
        final ImageView iconImageView = findViewById(R.id.crouton_icon_imageview);

        setOrientation(VERTICAL);
        // The elevation comes from a dimension resource as a whole-pixel offset, so it follows
        // screen density.
        setElevation(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_elevation_2));
    }
}
