package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Listen to global layout events.
 */
public final class ComposeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    // region Attributes
    /** View. */
    public final AndroidComposeView view;
    // endregion

    public ComposeGlobalLayoutListener(AndroidComposeView view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onGlobalLayout()
    {
        // Called on every global layout pass of the observed tree, so L() runs once per pass.
        view.L();
    }
}
