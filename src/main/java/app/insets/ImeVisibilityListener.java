/*
 * Mirrors into a shared flag whether the IME is among the insets that a window controller reports
 * as controllable.
 */
package app.insets;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    /**
     * The caller owns this flag, passes it in and reads it elsewhere; the atomic type makes the
     * latest value visible across threads.
     */
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean atomicBoolean) {
        this.imeVisible = atomicBoolean;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController controller, int mask) {
        // The flag is true while the IME insets are controllable.
        this.imeVisible.set((mask & WindowInsets.Type.ime()) != 0);
    }
}
