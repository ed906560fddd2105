/*
 * Shows the Wi-Fi networks a block offers in a RecyclerView, with a loading panel while no list
 * has arrived and the list panel once one has. The block may push a list or a listener at any
 * time. showWifiList stores the list, and updateView draws only after createView has inflated the
 * layout and set viewCreated. createView then calls updateView itself, so a list received earlier
 * still appears. The adapter gets a DefaultWifiControllerListener over this controller, built in
 * createView and again in setWifiListener if the adapter already exists.
 */
package com.dordatix.installer.android.block.wifi.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.android.block.wifi.WifiSelectionListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.data.Wifi;

import java.util.ArrayList;
import java.util.List;

public class DefaultWifiController extends BlockController implements WifiBlockView {


	/**
	 * Assigned only in createView, so getTitle needs the view to have been created first.
	 */
	public Context context;

	/**
	 * Null means no list yet and shows the loading panel; an empty list shows the list panel with
	 * no rows.
	 */
	public List<Wifi> wifiList;
	/**
	 * Until this is true the layout fields are null, so updateView and hideLoading do nothing.
	 */
	public boolean viewCreated = false;
	public boolean progressVisible = false;

	public DefaultWifiAdapter adapter;
	public View loadingLayout;
	public View listLayout;
	public MaterialButton refreshButton;


	public WifiSelectionListener selectionListener;
	/**
	 * Whether a network typed in the manual dialog needs its security; without it only the name
	 * is reported.
	 */
	public boolean requiresSecurity = true;



	/* BlockView implementation. */

	@Override
	public final void setWifiListener(WifiSelectionListener listener) {
		this.selectionListener = listener;
		// The adapter exists only after createView; before that, createView installs the wrapper
		// itself.
		if (adapter != null) {
			adapter.listener = new DefaultWifiControllerListener(this);
		}
	}

	@Override
	public final void showWifiList(List<Wifi> wifis) {
		wifiList = wifis;
		updateView();
	}

	@Override
	public final void setProgressVisible(boolean b) {
		progressVisible = b;
	}


	/* BlockController implementation. */


	@Override
	public final String getTitle() {
		return context.getResources().getString(R.string.LIA__WIFI_CONFIG);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		context = container.getContext();
		View view = inflater.inflate(R.layout.lia_inst_block_wifi, container, false);
		RecyclerView recyclerView = view.findViewById(R.id.install_block_select_wifi_recycler_view);
		loadingLayout = view.findViewById(R.id.install_block_select_wifi_loading_layout);
		listLayout = view.findViewById(R.id.install_block_select_wifi_list_layout);
		adapter = new DefaultWifiAdapter();
		// The block may set its listener before the view exists.
		adapter.listener = new DefaultWifiControllerListener(this);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
		recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

		refreshButton = view.findViewById(R.id.install_block_select_wifi_refresh_button);
		refreshButton.setOnClickListener(view1 -> {
		});



		// Must be set before updateView, or that call returns early and neither panel is chosen.
		viewCreated = true;
		updateView();
		return view;
	}



	public final void updateView() {
		if (!viewCreated) return;
		if (wifiList == null) {
			listLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// The refresh button is hidden while loading and shown again with the list.
			refreshButton.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			DefaultWifiAdapter adapter = this.adapter;
			List<Wifi> wifis = wifiList;
			// Rows are copied into the adapter's own list instead of replacing it. For example,
			// three networks clear the old rows, add three and trigger one full redraw.
			ArrayList<Wifi> currentList = adapter.wifis;
			currentList.clear();
			if (wifis != null) {
				for (Wifi wifi : wifis) {
					currentList.add(wifi);
				}
			}
			adapter.notifyDataSetChanged();
			refreshButton.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public final boolean isVisible() {
		// Forwards onNext and reports true only when a listener is set; otherwise it returns
		// false.
		if (selectionListener != null) {
			selectionListener.onNext();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void hideLoading() {
		if (viewCreated) loadingLayout.setVisibility(View.GONE);
	}
}
