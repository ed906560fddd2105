package app.compose.listeners;

import android.view.ViewTreeObserver;

import android.view.View;

import app.bridge.PrivateMembersKt;

/**
 * Listen to scroll events.
 */
public final class ComposeScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener
{
    // region Attributes
    /** View. */
    public final View view;
    // endregion

    public ComposeScrollChangedListener(View view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onScrollChanged()
    {
        // Called on every scroll change in the observed tree, so updatePositionCacheAndDispatch runs once per scroll event.
        PrivateMembersKt.callPrivate(view.getClass(), null, "scrollChangedListener$lambda$5", view);
    }
}
