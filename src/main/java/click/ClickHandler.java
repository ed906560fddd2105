package click;

import android.view.View;

/**
 * Click on a secondary action of a key store view: kind 10 is the PIN reset link of
 * ConfigurePinView, kind 11 the forgotten-code link of UnlockKeyStoreView. Both views declare a
 * Listener with no callback and keep no listener, so the click has nothing to report to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final View view;
    public final int kind;

    public ClickHandler(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
    }
}
