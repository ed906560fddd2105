/*
 * Applies a fixed style to a call-to-action view: full-width layout params with an equal margin on
 * all sides, equal padding, a body text size, and no forced capitals. The view must be a TextView.
 * A null view, or any exception while styling, is logged as a warning and the view is left as it
 * was.
 */
package com.dordatix.zallevex.install.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

@Deprecated
public final class LookAndFeelUtils {

    public static void customizeCtaButton(Context context, View view) {
        // A null view is reported and skipped instead of failing later on the cast.
        if (view == null) {
            Logger.warn("Failed to customize CTA button - view passed null - no longer inside library?");
            return;
        }
        try {
            // A view that is not a TextView throws ClassCastException here; the catch below turns
            // that into a warning.
            TextView textView = (TextView) view;
            final Resources res = context.getResources();
            final int buttonPadding = res.getDimensionPixelSize(R.dimen.nui_default_padding);
            // Margin and padding both read the same dimension, so the button's inner spacing
            // equals its outer spacing.
            final int defaultMargin = res.getDimensionPixelSize(R.dimen.nui_default_padding);
            final int defaultTextSize = res.getDimensionPixelSize(R.dimen.nui_default_text_body);

            // Layout params : we use full screen width by default, and a default margin all around
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = defaultMargin;
            lp.rightMargin = defaultMargin;
            lp.topMargin = defaultMargin;
            lp.bottomMargin = defaultMargin;

            textView.setLayoutParams(lp);
            textView.setAllCaps(false);
            // getDimensionPixelSize has already converted the value to pixels, so the size is
            // given in pixels to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            textView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        }
        catch (Exception e) {
            Logger.warn("Failed to customize CTA button.");
        }
    }

}
