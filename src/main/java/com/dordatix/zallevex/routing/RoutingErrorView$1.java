package com.dordatix.zallevex.routing;

import android.view.View;

import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.logger.Logger;

class RoutingErrorView$1 implements View.OnClickListener {
    public final RoutingErrorView view;

    public RoutingErrorView$1(RoutingErrorView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        Logger.trace();
        this.view.snackbar = null;
        // Only HCDashActivity may be set as listener, because the cast below throws for any other
        // type.
        RoutingErrorView.Listener listener = this.view.listener;
        if (listener != null) {
            // retry the routing
            ((HCDashActivity) listener).routingInteractor.start();
        }
    }
}
