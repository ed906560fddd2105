/*
 * Draws a full-width menu separator: a view filled with the divider colour whose height is forced
 * to the menu_divider_height dimension. The height is read once at construction and applied on
 * every measure pass.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class MenuDividerView extends View {

    public final int dividerHeight;

    public MenuDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        // getDimensionPixelOffset truncates to whole pixels, so a 1.5px dimension gives 1.
        dividerHeight = res.getDimensionPixelOffset(R.dimen.menu_divider_height);
        setBackgroundColor(ContextCompat.getColor(context, R.color.menu_divider_background));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY overrides whatever height the parent offered, including the WRAP_CONTENT layout
        // params the adapter sets; width is measured as usual.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
