package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Listen to scroll events.
 */
public final class ComposeScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener
{
    // region Attributes
    /** View. */
    public final AndroidComposeView view;
    // endregion

    public ComposeScrollChangedListener(AndroidComposeView view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onScrollChanged()
    {
        // Called on every scroll change in the observed tree, so L() runs once per scroll event.
        view.L();
    }
}
