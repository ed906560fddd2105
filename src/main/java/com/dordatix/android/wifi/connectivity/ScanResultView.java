/*
 * Provides one row of the scan list: it inflates an SSID label and holds the signal-level and lock
 * drawables that ScanResultsAdapter attaches to that label. The theme's selectable background
 * gives the row touch feedback. The adapter sets listener when it creates the row and sets result
 * on each bind, and clicks go to a ScanResultClickListener that holds this row.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class ScanResultView extends FrameLayout {
  public ObjectHolder listener;
  public final Drawable lockDrawable;
  public final Drawable levelDrawable;
  public final TextView ssidView;
  /**
   * Replaced by the adapter on every bind, so it follows the row through recycling.
   */
  public ScanResult result;

  public ScanResultView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_scan_result, this);
    this.ssidView = findViewById(R.id.view_scan_result_ssid);
    setOnClickListener(
        new ScanResultClickListener(this, 0));
    this.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level_list_signal_wifi);
    this.lockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_outline_black_24dp);
    // Only the right side is padded, which keeps the lock icon off the edge.
    setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.default_padding), 0);
    TypedValue outValue = new TypedValue();
    // If the theme does not resolve selectableItemBackground, no background is set.
    if (context
        .getTheme()
        .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
      setBackgroundResource(outValue.resourceId);
    }
  }
}
