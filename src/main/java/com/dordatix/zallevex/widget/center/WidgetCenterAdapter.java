/*
 * RecyclerView adapter for the widget center list. It holds the configurations and dashboard last
 * given to presentWidgets, builds one WidgetCenterSingleDataWidgetView per row, and binds each row
 * to the configuration at its position. A tap on a row goes from the row view through an internal
 * listener to the adapter's optional Listener.
 */
package com.dordatix.zallevex.widget.center;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.ArrayList;

class WidgetCenterAdapter extends RecyclerView.Adapter<WidgetCenterAdapter.ViewHolder> {

	/**
	 * Pixel size of R.dimen.default_padding. It is read once in the constructor and used as the
	 * top, left and right margin of every row.
	 */
	private final int defaultPadding;

	private Dashboard dashboard;

	private ArrayList<SingleDataWidgetConfiguration> configurations = new ArrayList<>();

	private Listener listener;

	/**
	 * Every row gets this one shared listener. The outer listener can therefore be set or replaced
	 * at any time and older rows still forward to it. If no outer listener is set, taps are
	 * dropped.
	 */
	private WidgetCenterSingleDataWidgetView.Listener internalListener
			= new WidgetCenterSingleDataWidgetView.Listener() {
		@Override
		public void onConfigureWidgetRequested(SingleDataWidgetConfiguration configuration) {
			if (listener != null) {
				listener.onConfigureWidgetRequested(configuration);
			}

		}
	};

	public WidgetCenterAdapter(Context context) {
		defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {

		private final WidgetCenterSingleDataWidgetView widgetView;

		public ViewHolder(WidgetCenterSingleDataWidgetView widgetView) {
			super(widgetView);
			this.widgetView = widgetView;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.widgetView.presentData(configurations.get(position),
				dashboard);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		WidgetCenterSingleDataWidgetView view = new WidgetCenterSingleDataWidgetView(parent.getContext());
		view.setListener(internalListener);
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = defaultPadding;
		layoutParams.leftMargin = defaultPadding;
		layoutParams.rightMargin = defaultPadding;
		view.setLayoutParams(layoutParams);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return configurations.size();
	}

	public void presentWidgets(ArrayList<SingleDataWidgetConfiguration> configurations,
	                           Dashboard dashboard) {
		// The caller's list is kept as given, not copied, and notifyDataSetChanged rebinds every
		// visible row.
		this.configurations = configurations;
		this.dashboard = dashboard;
		notifyDataSetChanged();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {

		void onConfigureWidgetRequested(SingleDataWidgetConfiguration configuration);
	}
}
