/*
 * A vertical RecyclerView for product type choices, configured in its constructor; the adapter and
 * choiceListener are not set here.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.feedbackcenter.R;

public final class ProductTypeChoiceView extends RecyclerView {

    public ObjectWrapper choiceListener;

    public ProductTypeChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTypeChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutManager layoutManager;
        final int fl_default_padding = context.getResources().getDimensionPixelOffset(R.dimen.fl_default_padding);
        layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        this.setLayoutManager(layoutManager);
        this.setVerticalScrollBarEnabled(true);
        // Items keep drawing inside the padding area when scrolled.
        this.setClipToPadding(false);
        // Turns off the overscroll effect at the list edges.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Unlike the feedback channel list, every item gets the side and bottom spacing. Example:
        // a default padding of 16 gives 32 px on each side and 16 px between items.
        this.addItemDecoration(new ChoiceSpacingDecoration(fl_default_padding));
    }
}
