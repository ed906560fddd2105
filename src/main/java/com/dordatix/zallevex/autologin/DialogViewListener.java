/*
 * Lets ContractViewImpl reach the owning dialog, to dismiss it and use its listener.
 */
package com.dordatix.zallevex.autologin;

class DialogViewListener implements AutoLoginView.Listener {
    public final AutoLoginDialog dialog;

    public DialogViewListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }
}
