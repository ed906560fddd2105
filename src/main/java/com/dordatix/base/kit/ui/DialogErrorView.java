/*
 * Error dialog view that holds a Listener for dismiss and retry callbacks. The two-argument
 * constructor passes a style attribute of 0, and setListener replaces any earlier listener.
 */
package com.dordatix.base.kit.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.dialog.DialogView;

public class DialogErrorView extends DialogView {
    public static final int defaultStyleAttr = 0;
    public Listener listener;

    public interface Listener {
        void onDismiss();
        void onRetry();
    }

    public DialogErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
