/*
 * A title text view at the top of the select-home list asking the user to choose a home. The
 * Nui_Installer_Title style is applied as a theme wrapped around the context, so its attributes
 * reach the view through the theme.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.zallevex.R;

public class DefaultSelectHomeHeaderView extends AppCompatTextView {
    @SuppressWarnings("unused")
    public DefaultSelectHomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public DefaultSelectHomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.Nui_Installer_Title), attrs, defStyleAttr);
        setText(R.string.LIR__PLEASE_SELECT_HOME);
    }
}
