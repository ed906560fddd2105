package app.compose.listeners;

import android.view.ViewTreeObserver;

import android.view.View;

import app.bridge.PrivateMembersKt;

/**
 * Listen to global layout events.
 */
public final class ComposeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    // region Attributes
    /** View. */
    public final View view;
    // endregion

    public ComposeGlobalLayoutListener(View view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onGlobalLayout()
    {
        // Called on every global layout pass of the observed tree, so updatePositionCacheAndDispatch runs once per pass.
        PrivateMembersKt.callPrivate(view.getClass(), null, "globalLayoutListener$lambda$4", view);
    }
}
