/*
 * Footer row of the menu: a padded, pressable text view whose text the adapter sets to the version
 * line. Its click listener is attached in the constructor, but clicks have no effect until the
 * adapter assigns adapterRef.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dordatix.android.netatui.utils.BackgroundUtils;
import com.dordatix.zallevex.R;

class MenuFooterView extends AppCompatTextView {

    /**
     * Null until MenuAdapter sets it in onCreateViewHolder; FooterClickListener reads it through
     * its view field.
     */
    public AdapterRef adapterRef;

    public MenuFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        int defaultPadding = res.getDimensionPixelOffset(R.dimen.default_padding);
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        // START follows layout direction, so the text sits at the right edge in right-to-left
        // locales.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextColor(ContextCompat.getColor(context, R.color.menu_footer_view_text_color));
        // Uses pixel units because getDimensionPixelSize has already converted the dimension; the
        // default sp unit would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.menu_footer_view_text_size));
        setBackground(BackgroundUtils.createPressedBackground(
                ContextCompat.getColor(context, R.color.menu_item_view_pressed_color)));

        setOnClickListener(new FooterClickListener(this));
    }
}
