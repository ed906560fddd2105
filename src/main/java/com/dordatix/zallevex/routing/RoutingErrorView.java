/*
 * Shows a routing failure as an indefinite snackbar with a retry action, anchored to this view,
 * and hides it on request. The constructor inflates the layout and creates the click listener
 * once. Each configure call then builds and shows a new snackbar. A retry click drops the snackbar
 * reference and asks the listener, which must be the dashboard activity, to start routing again.
 */
package com.dordatix.zallevex.routing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

public class RoutingErrorView extends FrameLayout {

    public interface Listener {
    }

    public Listener listener;
    public Snackbar snackbar;
    public View.OnClickListener clickListener;

    public RoutingErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoutingErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the view skips inflation and leaves clickListener null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.routing_error_view, this);

        clickListener = new RetryClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the error with a retry action that runs the routing again.
     */
    public void configure(RoutingInteractor.ErrorType errorType) {
        // LENGTH_INDEFINITE keeps the snackbar up until the retry action or hide dismisses it.
        snackbar = Snackbar.make(this, getContext().getString(R.string.KIT__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE),
                Snackbar.LENGTH_INDEFINITE).setAction(getContext().getString(R.string.KIT__RETRY), clickListener);
        snackbar.show();
    }

    public void hide() {
        // The null check lets hide run with no snackbar shown; clearing the field drops the
        // dismissed instance.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        setVisibility(View.GONE);
    }

    static class RetryClickListener implements View.OnClickListener {
        public final RoutingErrorView view;

        public RetryClickListener(RoutingErrorView view) {
            this.view = view;
        }

        @Override
        public final void onClick(View clicked) {
            Logger.trace();
            // A snackbar closes itself when its action is clicked, so only the reference is
            // dropped here.
            this.view.snackbar = null;
            RoutingErrorView.Listener listener = this.view.listener;
            // The listener is cast to HCDashActivity to reach its routing interactor, so only that
            // activity can serve as listener; with none set the click does nothing.
            if (listener != null) {
                // retry the routing
                ((HCDashActivity) listener).routingInteractor.start();
            }
        }
    }
}
