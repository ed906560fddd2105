/*
 * A full-screen loading placeholder: a vertical LinearLayout that inflates its own content from a
 * layout resource, centers it and fills itself with the default background color.
 */
package com.dordatix.zallevex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

public class LoadingView extends LinearLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Layout editor previews skip inflation and styling, so the preview shows an empty layout.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.loading_view, this);
            this.setGravity(Gravity.CENTER);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.hc_default_background));
        }
    }

    /**
     * Only forwards to the superclass, so visibility behaves as in any LinearLayout.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
