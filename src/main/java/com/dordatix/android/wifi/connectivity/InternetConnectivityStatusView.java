/*
 * Shows the Wi-Fi enable control, current connection info and scan results for one
 * InternetConnectivityStatus in a vertical layout. setViewModel hands each part of the status to
 * its child view. On the first call, or when Wi-Fi's enabled state changes, it also animates the
 * scan area's height through the shared HeightAnimatorListener. The previous status is kept only
 * to detect that change.
 */
package com.dordatix.android.wifi.connectivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

public class InternetConnectivityStatusView extends LinearLayout {

  public interface Listener {

  }

  public final WifiInfoView infoView;
  public final ScanResultsView scanView;
  public final WifiEnableView enableView;
  public final HeightAnimatorListener animationListener;
  /**
   * Height in pixels that the scan area animates to or from, read once from the scan_view_height
   * dimension.
   */
  public final int scanViewHeight;
  public final View delimiterView;
  public Listener listener;
  public InternetConnectivityStatus status;

  public InternetConnectivityStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InternetConnectivityStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_internet_connectivity_status, this);
    setOrientation(LinearLayout.VERTICAL);
    enableView = findViewById(R.id.view_internet_connectivity_status_enable_view);
    infoView = findViewById(R.id.view_internet_connectivity_status_info_view);
    scanView = findViewById(R.id.view_internet_connectivity_status_scan_view);
    delimiterView = findViewById(R.id.view_internet_connectivity_status_info_scan_delimiter);
    // Each child gets its own InternetStatusListener instance, and both refer back to this view.
    enableView.setListener(new InternetStatusListener(this));
    scanView.setListener(new InternetStatusListener(this));
    // The two buttons share one listener class: index 0 for the see-more button and 1 for the done
    // button.
    findViewById(R.id.view_internet_connectivity_status_see_more_button)
        .setOnClickListener(
            new WifiSettingsClickListener(this, 0));
    findViewById(R.id.view_internet_connectivity_status_done_button)
        .setOnClickListener(
            new WifiSettingsClickListener(this, 1));
    this.scanViewHeight = context.getResources().getDimensionPixelSize(R.dimen.scan_view_height);
    this.animationListener = new HeightAnimatorListener(this);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setViewModel(InternetConnectivityStatus statusBuilder) {
    // Example: the first call with Wi-Fi on animates from 0 to scanViewHeight, and a later call
    // with Wi-Fi still on does not animate. Switching Wi-Fi off animates from scanViewHeight back
    // to 0.
    boolean needAnimation = false;
    if (status != null) {
      needAnimation = status.wifiEnabled != statusBuilder.wifiEnabled;
    } else {
      needAnimation = true;
    }
    boolean wifiIsEnabled = statusBuilder.wifiEnabled;
    enableView.setViewModel(wifiIsEnabled);
    infoView.setViewModel(statusBuilder.wifiInfo);
    scanView.setViewModel(statusBuilder.scanResults);
    // INVISIBLE rather than GONE keeps the delimiter's space in the layout.
    delimiterView.setVisibility(wifiIsEnabled ? View.VISIBLE : View.INVISIBLE);
    if (needAnimation) {
      ValueAnimator animator;
      if (wifiIsEnabled) {
        animator = ValueAnimator.ofInt(0, scanViewHeight);
      } else {
        animator = ValueAnimator.ofInt(scanViewHeight, 0);
      }
      animator.addUpdateListener(animationListener);
      // Each state change creates a new 300 ms animator.
      animator.setDuration(300);
      animator.start();
    }
    // Stored last, so the next call compares against this status.
    status = statusBuilder;
  }
}
