/*
 * Prepends a hidden loading banner to a LinearLayout whose other children are the settings
 * content, and animates child changes with a LayoutTransition so that showing or hiding the banner
 * is animated. The banner is built in the constructor and exposed through loadingView. Callers
 * toggle its visibility, and an optional XML attribute sets its text.
 */
package com.dordatix.android.netatui.ui.settings;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.dordatix.android.netatui.R$styleable;
import com.dordatix.zallevex.R;

/**
 * This {@link LinearLayout} holds a hidden loading banner placed above the core content (
 * essentially rows).
 */
public class SettingsLinearLayout extends LinearLayout {
    public final SettingsLoadingView loadingView;

    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed before the banner is added, so later visibility changes on the banner and the
        // rows run the default appear and disappear animations.
        setLayoutTransition(new LayoutTransition());

        loadingView = new SettingsLoadingView(context, null);
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT));
        loadingView.setVisibility(GONE);
        // The elevation raises the banner above its sibling rows and lets it cast a shadow over
        // them.
        ViewCompat.setElevation(loadingView, context.getResources().getDimensionPixelOffset(R.dimen
                .nui_default_elevation_2));
        // Index 0 keeps the banner first, because the inflater adds children declared in XML after
        // this constructor returns, so they follow it.
        addView(loadingView, 0);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R$styleable.nuiAttrsH);
        try {
            // index 0: loading text
            final String loadingText = a.getString(0);
            if (null != loadingText) {
                loadingView.setText(loadingText);
            }
        } finally {
            a.recycle();
        }
    }
}
