package dialogbuttons;

import android.view.View;

import com.dordatix.base.kit.ui.DialogErrorView;

/**
 * Click on a button of a DialogErrorView: kind 0 is the retry button, any other kind the
 * cancel button, which dismisses. With no listener set on the error view, the click is dropped.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final DialogErrorView errorView;
    public final int kind;

    public DialogButtonClickListener(DialogErrorView errorView, int kind) {
        this.errorView = errorView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogErrorView.Listener listener = errorView.listener;
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.onRetry();
        } else {
            listener.onDismiss();
        }
    }
}
