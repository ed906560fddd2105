package com.dordatix.installer.android.block.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;

/**
 * Shows the phone's current Wi-Fi network for the accessory: its name with a button to go on with
 * it (retryButton), a link to change the phone's network, and a connect button that checks the
 * network again. Clicks go through AskValidWifiClickListener.
 */
public class DefaultAskValidWifiView extends LinearLayout {

    /**
     * How long the connect button shows its loading state after a click.
     */
    public static final int ONE_SECOND_MILLIS = 1000;

    public interface Listener {
    }

    public Listener listener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final TextView titleView;
    public final TextView messageView;
    public final TextView setWifiLink;
    /**
     * Checks the phone's network again.
     */
    public final LoadingButton connectButton;
    /**
     * Goes on with the network shown; visible only while a valid network is shown.
     */
    public final LoadingButton retryButton;

    public DefaultAskValidWifiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        titleView = new TextView(context);
        messageView = new TextView(context);
        setWifiLink = new TextView(context);
        connectButton = new LoadingButton(context, null);
        retryButton = new LoadingButton(context, null);

        // The id lets the app's controller restyle the connect button.
        connectButton.setId(R.id.view_valid_wifi_connect);
        titleView.setText(R.string.LIA__WIFI_CONFIG);
        setWifiLink.setText(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_ACTION_TEXT);
        connectButton.setText(context.getString(R.string.LWA__CONNECT));
        retryButton.setText(context.getString(R.string.KIT__NEXT));
        retryButton.setVisibility(GONE);

        addView(titleView);
        addView(messageView);
        addView(retryButton);
        addView(connectButton);
        addView(setWifiLink);

        setWifiLink.setOnClickListener(new AskValidWifiClickListener(this, 0));
        retryButton.setOnClickListener(new AskValidWifiClickListener(this, 1));
        connectButton.setOnClickListener(new AskValidWifiClickListener(this, 2));
    }

    /**
     * Ends the loading state that a click on the connect button started.
     */
    public final void resetConnectButton() {
        connectButton.setState(LoadingButton.State.IDLE);
    }

    public final void showValidWifi(String ssid) {
        messageView.setText(ssid);
        retryButton.setVisibility(VISIBLE);
    }

    public final void showNoValidWifi() {
        messageView.setText(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_TEXT);
        retryButton.setVisibility(GONE);
    }

    public final void showUnsupportedSecurity(String ssid) {
        messageView.setText(getContext().getString(R.string.LWI__ERROR_CONNECTION) + "\n" + ssid);
        retryButton.setVisibility(GONE);
    }
}
