/*
 * Shows scan results in a vertical RecyclerView, with a placeholder shown when there are none. It
 * owns the results list and shares it with its ScanResultsAdapter. setViewModel therefore only
 * replaces the list's contents and notifies the adapter.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.List;

public class ScanResultsView extends FrameLayout {
  public interface Listener {}

  public final View placeholder;
  public final ScanResultsAdapter adapter;
  /**
   * The same list object the adapter reads; it is final, so updates change its contents rather
   * than the reference.
   */
  public final ArrayList<ScanResult> results;
  public Listener listener;

  public ScanResultsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_scan_results, this);
    this.placeholder = findViewById(R.id.view_scan_results_placeholder);
    RecyclerView list = findViewById(R.id.view_scan_results_list);
    LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    list.setLayoutManager(manager);
    this.results = new ArrayList<>();
    this.adapter = new ScanResultsAdapter(results);
    this.adapter.listener = new ObjectHolder(this);
    list.setAdapter(adapter);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setViewModel(List<ScanResult> scanResults) {
    // Copying means later changes to the caller's list do not appear until the next call.
    results.clear();
    results.addAll(scanResults);
    adapter.notifyDataSetChanged();
    // An empty list shows the placeholder. Otherwise INVISIBLE hides it but keeps its space in the
    // frame.
    if (scanResults.isEmpty()) {
      placeholder.setVisibility(VISIBLE);
    } else {
      placeholder.setVisibility(INVISIBLE);
    }
  }

}
