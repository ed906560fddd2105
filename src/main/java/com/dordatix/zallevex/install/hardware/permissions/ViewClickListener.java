package com.dordatix.zallevex.install.hardware.permissions;

import android.view.View;

/**
 * Button of a permission view: kind 0 is the enable-location view, 1 the permission explanation,
 * 2 the permission error. The click goes to the block listener of the view's controller; the
 * explanation view has none.
 */
class ViewClickListener implements View.OnClickListener {

    public final View view;
    public final int kind;

    public ViewClickListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0: {
                EnableLocationServiceView.Listener listener = ((EnableLocationServiceView) view).listener;
                if (listener instanceof ControllerViewListener) {
                    EnableLocationServiceController controller =
                            (EnableLocationServiceController) ((ControllerViewListener) listener).controller;
                    if (controller.listener != null) {
                        controller.listener.onServiceEnabled();
                    }
                }
                break;
            }
            case 2: {
                PermissionErrorView.Listener listener = ((PermissionErrorView) view).listener;
                if (listener instanceof ControllerViewListener) {
                    PermissionErrorController controller =
                            (PermissionErrorController) ((ControllerViewListener) listener).controller;
                    if (controller.listener != null) {
                        controller.listener.onDismiss();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
