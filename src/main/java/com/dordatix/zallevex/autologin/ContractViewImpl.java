/*
 * Opens a URL for the auto-login flow. When the view has a listener and is still attached, the
 * dialog's listener, cast to HCDashActivity, starts a VIEW intent for the URL. The dialog is
 * dismissed whenever the view has a listener, even when nothing was opened.
 */
package com.dordatix.zallevex.autologin;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.zallevex.HCDashActivity;

class ContractViewImpl implements AutoLoginContract.View {
    public final AutoLoginView view;

    public ContractViewImpl(AutoLoginView view) {
        this.view = view;
    }

    public final void openUrl(Uri url) {
        AutoLoginView view = this.view;
        AutoLoginView.Listener viewListener = view.listener;
        if (viewListener != null && view.attached) {
            AutoLoginDialog.Listener listener = ((DialogViewListener) viewListener).dialog.listener;
            if (listener != null) {
                ((HCDashActivity) listener).startActivity(new Intent("android.intent.action.VIEW", url));
            }
        }
        AutoLoginView.Listener listener2 = view.listener;
        if (listener2 != null) {
            ((DialogViewListener) listener2).dialog.dismiss();
        }
    }
}
