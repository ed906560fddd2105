/*
 * Shows the active Wi-Fi connection as one status line plus a progress indicator. setViewModel
 * formats the SSID and supplicant state into the text, or shows the not-connected text for a null
 * info, and shows progress only while the connection is not complete. The format, the fallback
 * text and the state labels are loaded once from resources in the constructor.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.android.wifi.WifiUtils;
import com.dordatix.zallevex.R;

/**
 * A view to display Wi-Fi connection information regarding the active connect.
 */
public class WifiInfoView extends LinearLayout {
    public final TextView statusText;
    public final View progressView;
    public final String infoFormat;
    public final String notConnectedText;
    public final String[] supplicantStates;

    /** Constructor for view inflation.*/
    public WifiInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Constructor for view inflation.*/
    public WifiInfoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_wifi_info, this);

        setOrientation(LinearLayout.HORIZONTAL);

        statusText = (TextView) findViewById(R.id.view_wifi_info_status);
        progressView = findViewById(R.id.view_wifi_info_progress);

        Resources resources = context.getResources();
        notConnectedText = resources.getString(R.string.LWI__NOT_CONNECTED);
        infoFormat = resources.getString(R.string.wifi_info_format);
        // This array is indexed by SupplicantState ordinal, so it needs one label per enum
        // constant in declaration order; a shorter array throws for the later states.
        supplicantStates = resources.getStringArray(R.array.wifi_supplicant_state);

        int padding = resources.getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);
    }

    /** Set the WiFi info.
     * @param info the {@link WifiInfo} to display
     */
    public void setViewModel(final WifiInfo info) {
        if (info == null) {
            statusText.setText(notConnectedText);
            progressView.setVisibility(INVISIBLE);
        } else {
            SupplicantState status = info.getSupplicantState();
            statusText.setText(String.format(
                    infoFormat, WifiUtils.stripQuotes(info.getSSID()), supplicantStates[status.ordinal()]));
            // Progress stays visible for every state other than COMPLETED, for example while
            // associating or authenticating.
            if (status == SupplicantState.COMPLETED) {
                progressView.setVisibility(INVISIBLE);
            } else {
                progressView.setVisibility(VISIBLE);
            }
        }
    }
}
