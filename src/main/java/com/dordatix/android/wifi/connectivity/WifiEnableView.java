package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.dordatix.zallevex.R;

/**
 * Use this view to add a mechanism to disable/enable WiFi to the user.
 */
public class WifiEnableView extends LinearLayout {
    public static final int NONE = 0;

    public Listener listener;
    public final Switch wifiSwitch;
    public final View progressView;
    public final WifiSwitchListener checkedListener;

    /** Constructor for view inflation.*/
    public WifiEnableView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Constructor for view inflation.*/
    public WifiEnableView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Inflating into this view makes the layout's children our own children, so the
        // findViewById calls below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_wifi_enable, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        wifiSwitch = (Switch) findViewById(R.id.view_wifi_enable_switch);
        progressView = findViewById(R.id.view_wifi_enable_progress);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Uses the theme's selectable background so the whole row shows touch feedback; a zero
        // resource id means the theme has none, and the background stays as it is.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        if (typedValue.resourceId != 0) {
            setBackgroundResource(typedValue.resourceId);
        }

        // Action 1 makes a tap anywhere on the row request the opposite of the switch's current
        // checked state.
        setOnClickListener(new ScanResultClickListener(this, 1));

        checkedListener = new WifiSwitchListener(this);
    }

    // asks the interactor to enable or disable the WiFi
    public final void enableWifi(boolean enable) {
        // Progress replaces the switch until setViewModel reports the resulting state.
        progressView.setVisibility(VISIBLE);
        wifiSwitch.setVisibility(INVISIBLE);
        if (listener != null) {
            // Assumes the listener is an InternetStatusListener and the status listener is an
            // InternetConnectivityDialog.StatusViewListener; any other type throws ClassCastException. With either
            // listener unset, the request is dropped and progress stays visible.
            InternetConnectivityStatusView.Listener statusListener = ((InternetStatusListener) listener).statusView.listener;
            if (statusListener != null) {
                InternetConnectivityInteractorImpl interactor = (InternetConnectivityInteractorImpl) ((InternetConnectivityDialog.StatusViewListener) statusListener).dialog.interactor;
                interactor.wifiManager.setWifiEnabled(enable, interactor.enablingListener);
            }
        }
    }

    /** Set a listener for the changes of wifi enabling. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Update the view to represent the current enablement state of the wifi.
     * @param isEnabled whether the WiFi is enabled.
     */
    public void setViewModel(final boolean isEnabled) {
        progressView.setVisibility(INVISIBLE);
        wifiSwitch.setVisibility(VISIBLE);
        // Detaching the listener first keeps this state update from calling enableWifi again.
        wifiSwitch.setOnCheckedChangeListener(null);
        wifiSwitch.setChecked(isEnabled);
        wifiSwitch.setOnCheckedChangeListener(checkedListener);
    }

    /** Interface to use this view. */
    public interface Listener {
    }
}
