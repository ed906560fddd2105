/*
 * One row of the picker: it shows a scan result's SSID with a Wi-Fi signal icon and turns a click
 * into a pick through ProductViewClickListener. setViewModel stores the result for that click
 * handler and refreshes the text and icon. The listener that the adapter sets is how the click
 * reaches the picker.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.android.wifi.WifiUtils;
import com.dordatix.zallevex.R;

public class ProductView extends FrameLayout
{
    public final TextView ssidView;
    /**
     * Loaded once per row and given a new level on each bind, so recycled rows reuse it.
     */
    public final Drawable signalDrawable;

    public ScanResult scanResult;
    public Listener listener;

    public interface Listener
    {
    }

    public ProductView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        {
            LayoutInflater.from(context).inflate(R.layout.view_product, this);
        }

        {
            ssidView = findViewById(R.id.view_product_ssid);
        }

        {
            setOnClickListener(new ProductViewClickListener(this));
        }

        {
            signalDrawable = ContextCompat.getDrawable(context, R.drawable.level_list_signal_wifi);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setViewModel(ScanResult scanResult)
    {
        this.scanResult = scanResult;
        ssidView.setText(WifiUtils.stripQuotes(scanResult.SSID));

        int numberOfLevels = 5;
        // With five levels, calculateSignalLevel maps the RSSI to a band from 0 to 4; that band
        // becomes the level that selects the image in the level-list drawable.
        int numberOfSignalBand = WifiManager.calculateSignalLevel(scanResult.level, numberOfLevels);
        Drawable signalDrawable = this.signalDrawable;
        signalDrawable.setLevel(numberOfSignalBand);
        ssidView.setCompoundDrawablesWithIntrinsicBounds(signalDrawable, null, null, null);
    }
}
