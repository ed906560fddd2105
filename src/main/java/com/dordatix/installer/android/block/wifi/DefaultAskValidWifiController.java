package com.dordatix.installer.android.block.wifi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

/**
 * Default screen of the AskValidWifi block. What the block reports is kept, so that it is shown
 * when the view is created, and is shown on the main thread.
 */
public class DefaultAskValidWifiController extends BlockController implements AskValidWifiContract.View {

    public DefaultAskValidWifiView view;
    /**
     * Set by the block; the click listener casts it to AskValidWifiListener.
     */
    public AskValidWifiContract.Listener listener;

    /**
     * Last state reported by the block: 0 none yet, 1 valid network, 2 no network, 3 unsupported
     * security.
     */
    public int state;
    public String ssid;

    @Override
    public String getTitle() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.warn("Activity is null.");
            return null;
        }
        return activity.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        view = new DefaultAskValidWifiView(container.getContext(), null);
        view.listener = new DefaultAskValidWifiControllerListener(this);
        showState();
        return view;
    }

    @Override
    public final void setListener(AskValidWifiContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void showValidWifi(String ssid) {
        update(1, ssid);
    }

    @Override
    public final void showNoValidWifi() {
        update(2, null);
    }

    @Override
    public final void showUnsupportedSecurity(String ssid) {
        update(3, ssid);
    }

    /**
     * Back returns the block to its label.
     */
    @Override
    public boolean isVisible() {
        if (listener instanceof AskValidWifiListener) {
            ((AskValidWifiListener) listener).askValidWifi.navigateBack();
            return true;
        }
        return false;
    }

    private void update(int state, String ssid) {
        this.state = state;
        this.ssid = ssid;
        DefaultAskValidWifiView currentView = view;
        if (currentView != null) {
            currentView.mainHandler.post(this::showState);
        }
    }

    private void showState() {
        if (view == null) {
            return;
        }
        switch (state) {
            case 1:
                view.showValidWifi(ssid);
                break;
            case 2:
                view.showNoValidWifi();
                break;
            case 3:
                view.showUnsupportedSecurity(ssid);
                break;
            default:
                break;
        }
    }
}
