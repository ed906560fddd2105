package app.compose.listeners;

import android.view.ViewTreeObserver;

import android.view.View;

import app.bridge.PrivateMembersKt;

/**
 * Listen to touch changes.
 */
public final class ComposeTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener
{
    // region Attributes
    /** View. */
    public final View view;
    // endregion

    public ComposeTouchModeListener(View view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onTouchModeChanged(boolean inTouchMode)
    {
        // The mode is written into the view's input mode manager, replacing the previous value on
        // each touch mode change: touch input mode when in touch mode, the keyboard one otherwise.
        PrivateMembersKt.callPrivate(view.getClass(), null, "touchModeChangeListener$lambda$6", view, inTouchMode);
    }
}
