/*
 * Submits the password field's text to the password controller's listener when the keyboard
 * reports an editor action.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
    public final AskWifiPasswordView view;
    
    public PasswordEditorActionListener(final AskWifiPasswordView view) {
        super();
        this.view = view;
    }
    
    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // Every action id is treated as a submit, and true is returned on each path, marking the
        // action consumed even when nothing is sent.
        if (this.view.controllerRef == null) {
            return true;
        }
        final String string = this.view.passwordInput.getText().toString();
        final AskWifiPasswordListener listener = this.view.controllerRef.controller.listener;
        if (listener != null) {
            listener.onPasswordEntered(string);
        }
        return true;
    }
}
