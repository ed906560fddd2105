package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Listen to touch changes.
 */
public final class ComposeTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener
{
    // region Attributes
    /** View. */
    public final AndroidComposeView view;
    // endregion

    public ComposeTouchModeListener(AndroidComposeView view)
    {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onTouchModeChanged(boolean inTouchMode)
    {
        // The mode is written into b, replacing the previous value on each touch mode change.
        InputModeManagerImpl inputModeManager = view.n0;
        // 1 is the touch input mode, 2 the keyboard one
        int mode = inTouchMode ? 1 : 2;
        InputMode inputMode = new InputMode(mode);
        inputModeManager.b.setValue(inputMode);
    }
}
