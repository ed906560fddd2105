/*
 * Drives the screen that asks for a wifi password. createView builds an AskWifiPasswordView in
 * code and inflates its layout. It wires the submit button (OptionClickListener, mode 1) and the
 * keyboard action (PasswordEditorActionListener) to pass the typed text to the listener set by
 * setPasswordListener. setSsid and fillPassword post UiTextUpdater tasks to the main thread, which
 * write into the view's fields. The ControllerRef stored on the view is how both input handlers
 * find that listener.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class AskWifiPasswordController extends BlockController implements AskWifiPasswordBlockView
{
    public final Handler handler;
    public AskWifiPasswordListener listener;
    public AskWifiPasswordView view;
    
    public AskWifiPasswordController() {
        super();
        // Main-looper handler, so setSsid and fillPassword can be called off the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = null;
        this.view = null;
    }
    
    @Override
    public View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final AskWifiPasswordView view = new AskWifiPasswordView(context, (AttributeSet)null, 0);
        LayoutInflater.from(context).inflate(R.layout.block_wifi_ask_password, (ViewGroup)view);
        view.ssidView = (TextView)view.findViewById(R.id.wifi_ask_password_ssid);
        view.passwordInput = (EditText)view.findViewById(R.id.wifi_ask_password_password);
        // Any mode other than 0 selects OptionClickListener's password branch.
        view.findViewById(R.id.wifi_ask_password_submit).setOnClickListener((View.OnClickListener)new OptionClickListener((LinearLayout)view, 1));
        view.passwordInput.setOnEditorActionListener((TextView.OnEditorActionListener)new PasswordEditorActionListener(view));
        // Focus goes to the password field as soon as the view is built.
        view.passwordInput.requestFocus();
        view.setOrientation(LinearLayout.VERTICAL);
        this.view = view;
        // Until this is set, both input handlers drop submissions.
        this.view.controllerRef = new ControllerRef(this);
        return (View)this.view;
    }
    
    @Override
    public String getTitle() {
        final Context context = this.getActivity();
        String string;
        if (context == null) {
            Logger.warn("Activity is null.");
            string = null;
        }
        else {
            string = context.getString(R.string.__WIFI_CONFIG);
        }
        return string;
    }
    
    @Override
    public void fillPassword(final String s) {
        // Mode 1 fills the password and mode 0 sets the SSID, both as given. Both need
        // createView to have run, since the view is dereferenced.
        this.handler.post((Runnable)new UiTextUpdater((BlockController)this, s, 1));
    }
    
    @Override
    public void setSsid(final String s) {
        this.handler.post((Runnable)new UiTextUpdater((BlockController)this, s, 0));
    }
    
    @Override
    public boolean isVisible() {
        // With a listener set, it is told the step was cancelled and true is returned; otherwise
        // false is returned.
        if (this.listener != null) {
            this.listener.onCancel();
            return true;
        }
        return false;
    }
    
    @Override
    public void setPasswordListener(final AskWifiPasswordListener listener) {
        // Read at each submit, so a later call changes the target without rebuilding the view.
        this.listener = listener;
    }

    static class ControllerRef {
        public final AskWifiPasswordController controller;

        public ControllerRef(final AskWifiPasswordController controller) {
            super();
            this.controller = controller;
        }
    }
}
