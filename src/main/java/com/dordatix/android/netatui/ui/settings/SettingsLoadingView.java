/*
 * Inflates the loading banner layout into itself and colours its background from the theme. It
 * keeps the inner TextView so that both setText overloads can change the message after
 * construction.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

/**
 * This view represents a loading banner displayable in a {@link SettingsLinearLayout}.
 */
public class SettingsLoadingView extends LinearLayout {
    public final TextView textView;

    public SettingsLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public SettingsLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views as children, which is why findViewById
        // below can find the text view.
        LayoutInflater.from(context).inflate(R.layout.nui_view_settings_loading, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(AttrUtils.getThemeColor(context, R.attr.colorAccent, R.color.nui_orange));

        textView = findViewById(R.id.settings_loading_textview);
    }

    /**
     * This overload takes a string resource id, while the String version above takes literal text.
     */
    public void setText(@StringRes int text) {
        textView.setText(text);
    }
}
