/*
 * Binds a list of scan results to ScanResultView rows in a RecyclerView. The list belongs to
 * ScanResultsView, which refills it and calls notifyDataSetChanged, so the adapter only reads it.
 * Every row created gets the same clickListener object.
 */
package com.dordatix.android.wifi.connectivity;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.wifi.WifiUtils;

import java.util.ArrayList;

class ScanResultsAdapter extends RecyclerView.Adapter<ScanResultsAdapter.ViewHolder> {

  public final ArrayList<ScanResult> results;
  public final ObjectHolder clickListener;
  public ObjectHolder listener;

  public ScanResultsAdapter(ArrayList<ScanResult> results) {
    this.results = results;
    // Created once, so all rows share one instance.
    this.clickListener = new ObjectHolder(this);
  }

  @Override
  public final int getItemCount() {
    return results.size();
  }

  @Override
  public final void onBindViewHolder(ViewHolder viewHolder, int i) {
    ScanResultView view = viewHolder.view;
    ScanResult result = results.get(i);
    view.result = result;
    String title = result.SSID;
    view.ssidView.setText(title);
    // Maps RSSI in dBm onto five buckets, 0 to 4, which pick the level-list drawable's image. For
    // example, -50 dBm gives 4, and -100 dBm or lower gives 0.
    int level = WifiManager.calculateSignalLevel(result.level, 5);
    view.levelDrawable.setLevel(level);
    // Secure networks show a lock on the right. Passing null clears the lock when a recycled row
    // shows an open network.
    Drawable lockDrawable = WifiUtils.isSecure(result) ? view.lockDrawable : null;
    view.ssidView.setCompoundDrawablesWithIntrinsicBounds(
        view.levelDrawable, null, lockDrawable, null);
  }

  @NonNull
  @Override
  public final ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // Each row takes the full width, and its height wraps its content.
    RecyclerView.LayoutParams params =
        new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    ScanResultView view = new ScanResultView(viewGroup.getContext(), null);
    view.listener = clickListener;
    view.setLayoutParams(params);
    return new ViewHolder(view);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public final ScanResultView view;

    public ViewHolder(ScanResultView view) {
      super(view);
      this.view = view;
    }
  }
}
