/*
 * A text view for settings section headers that takes its look from the Nui_Settings_SectionHeader
 * style.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.zallevex.R;

/**
 * This view represents a settings section header.
 */
public class SettingsSectionHeaderView extends AppCompatTextView {
    public SettingsSectionHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSectionHeaderView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        // Wrapping the context applies that style as a theme overlay, so theme attributes resolve
        // against it; getContext() then returns the wrapper.
        super(new ContextThemeWrapper(context, R.style.Nui_Settings_SectionHeader), attrs,
                defStyleAttr);
    }
}
