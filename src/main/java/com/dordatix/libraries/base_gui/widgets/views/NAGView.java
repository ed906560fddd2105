/*
 * Base View that creates a NAGenericViewHelper in its constructors and uses the helper's attached
 * flag so that onFirstAttach on the helper's view runs once, on the first window attach.
 * Re-attaching later does not call it again because the flag is never cleared here.
 */
package com.dordatix.libraries.base_gui.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;

public abstract class NAGView extends View implements INAGView {
    public NAGenericViewHelper viewHelper;

    public NAGView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The null check keeps a helper already assigned during the superclass constructor; the
        // field has no initializer that would overwrite it.
        if (viewHelper == null)
            viewHelper = new NAGenericViewHelper(context, this);
    }

    public NAGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (viewHelper == null)
            viewHelper = new NAGenericViewHelper(context, this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // notify only on the first attach
        if (!viewHelper.attached) {
            viewHelper.attached = true;
            viewHelper.view.onFirstAttach();
        }
    }

}
