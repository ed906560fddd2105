/*
 * A button shown as the create-new-home entry of the select-home list. Its theme comes from the
 * lirInstallSelectLocationCreate attribute, with a default style used when that attribute is not
 * set. Clicks go to a HomeItemClickListener of type 0, which reads this view's listener to reach
 * the SelectHome block.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

public class DefaultCreateHomeItemView extends AppCompatButton {
    public @Nullable Listener listener;

    @SuppressWarnings("unused")
    public DefaultCreateHomeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public DefaultCreateHomeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The themed context is built before super runs, so the button's style attributes resolve
        // against the chosen theme. The plain context is used only to look up which theme to use.
        super(new ContextThemeWrapper(
                context,
                AttrUtils.getThemeResourceId(
                        context,
                        R.attr.lirInstallSelectLocationCreate,
                        R.style.LirInstall_DefaultSelectLocationCreateHome
                )
        ), attrs, defStyleAttr);

        setText(R.string.LIR__CREATE_NEW_HOME);
        setOnClickListener(new HomeItemClickListener(this, 0));
    }

    /**
     * For a click to reach the block, the listener must be a HomeSelectListener. With null, clicks
     * do nothing.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
