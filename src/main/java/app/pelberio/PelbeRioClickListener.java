/*
 * Forwards clicks to the action listener of a PelbeRio view.
 */
package app.pelberio;

import android.view.View;

import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioView;

public final class PelbeRioClickListener implements View.OnClickListener {
    public final int kind;
    public final AbstractPelbeRioView view;

    public PelbeRioClickListener(AbstractPelbeRioView abstractPelbeRioView, int kind) {
        this.kind = kind;
        this.view = abstractPelbeRioView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The listener is read from the view on each click, so one set later is still
                // used; while it is null the click is dropped.
                AbstractPelbeRioView.Listener listener = this.view.listener;
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                return;
            // Any kind other than 0 behaves exactly like kind 0.
            default:
                AbstractPelbeRioView.Listener listener2 = this.view.listener;
                if (listener2 != null) {
                    listener2.onAction();
                    return;
                }
                return;
        }
    }
}
