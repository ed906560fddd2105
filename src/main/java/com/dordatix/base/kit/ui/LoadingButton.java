package com.dordatix.base.kit.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The kit's name for the Nui loading button (com.dordatix.android.netatui.ui.button.LoadingButton),
 * used by the sign-in and sign-up views.
 */
public class LoadingButton extends com.dordatix.android.netatui.ui.button.LoadingButton {

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
