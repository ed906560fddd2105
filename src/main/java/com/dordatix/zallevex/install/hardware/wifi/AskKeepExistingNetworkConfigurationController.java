/*
 * Drives the screen that asks whether to keep or replace an existing network configuration.
 * createView builds an AskKeepExistingNetworkConfigurationView in code, inflates its layout and
 * wires both option buttons to one OptionClickListener in mode 0. It links the view back to this
 * controller through a ControllerRef, so clicks reach the interactor set by setInteractor.
 * showNetworkName posts a mode 2 UiTextUpdater to the main thread, which writes into the view's
 * message text, so createView must run before that post is handled.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class AskKeepExistingNetworkConfigurationController extends BlockController implements AskKeepExistingNetworkConfigurationContract.View
{
    /**
     * Set only by createView, so it stays null until then.
     */
    public AskKeepExistingNetworkConfigurationView view;
    public final Handler handler;
    public AskKeepExistingNetworkConfigurationContract.Interactor interactor;
    
    public AskKeepExistingNetworkConfigurationController() {
        super();
        // Bound to the main looper so showNetworkName can be called from any thread and still
        // touch views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    public View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final AskKeepExistingNetworkConfigurationView view = new AskKeepExistingNetworkConfigurationView(context, (AttributeSet)null, 0);
        LayoutInflater.from(context).inflate(R.layout.block_keep_existing_network_configuration, (ViewGroup)view);
        view.messageView = (TextView)view.findViewById(R.id.wifi_keep_config_message);
        view.setOrientation(LinearLayout.VERTICAL);
        // One listener serves both buttons and tells them apart by view id.
        final OptionClickListener clickListener = new OptionClickListener((LinearLayout)view, 0);
        view.findViewById(R.id.keep_existing_network_configuration_replace).setOnClickListener((View.OnClickListener)clickListener);
        view.findViewById(R.id.keep_existing_network_configuration_keep).setOnClickListener((View.OnClickListener)clickListener);
        this.view = view;
        // Back-reference that OptionClickListener reads at click time to find the interactor.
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
    public boolean isVisible() {
        // With an interactor set, it is told to continue and true is returned; without one nothing
        // happens and false is returned.
        if (this.interactor != null) {
            this.interactor.onContinue();
            return true;
        }
        return false;
    }
    
    @Override
    public void setInteractor(final AskKeepExistingNetworkConfigurationContract.Interactor interactor) {
        this.interactor = interactor;
    }
    
    @Override
    public void showNetworkName(final String s) {
        this.handler.post((Runnable)new UiTextUpdater((BlockController)this, s, 2));
    }

    static class ControllerRef {
        public final AskKeepExistingNetworkConfigurationController controller;

        public ControllerRef(final AskKeepExistingNetworkConfigurationController controller) {
            super();
            this.controller = controller;
        }
    }
}
