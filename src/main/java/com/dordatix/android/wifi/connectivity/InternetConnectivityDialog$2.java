package com.dordatix.android.wifi.connectivity;

/**
 * The status view listener of an InternetConnectivityDialog. The click listeners reach the dialog,
 * and through it the interactor, by this$0.
 */
class InternetConnectivityDialog$2 implements InternetConnectivityStatusView.Listener {
    public final InternetConnectivityDialog this$0;

    InternetConnectivityDialog$2(InternetConnectivityDialog dialog) {
        this.this$0 = dialog;
    }
}
