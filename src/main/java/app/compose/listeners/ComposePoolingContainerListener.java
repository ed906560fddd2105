package app.compose.listeners;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Compose pooling container listener.
 */
public final class ComposePoolingContainerListener implements PoolingContainerListener
{
    // region Attributes
    /** View. */
    public final AbstractComposeView view;
    // endregion

    public ComposePoolingContainerListener(AbstractComposeView view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onRelease()
    {
        // Runs when the pooling container releases this view, and calls disposeComposition() each time.
        view.disposeComposition();
    }
}
