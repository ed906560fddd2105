/*
 * Card for one configured widget in the widget center list. presentData looks up the
 * configuration's room and dashboard data through HcWidgetUtils. If both are found, it shows a
 * wallpaper chosen by widget type and tinted, a formatted title, and the SingleDataWidgetView.
 * Otherwise it clears those and shows a device-not-found error. A click on the card reports the
 * last presented configuration to the listener.
 */
package com.dordatix.zallevex.widget.center;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.netatui.utils.BackgroundUtils;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.data.DashboardData;
import com.dordatix.zallevex.widget.HcWidgetUtils;
import com.dordatix.zallevex.widget.singledata.ErrorWidgetView;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetView;

class WidgetCenterSingleDataWidgetView extends CardView {

	/**
	 * Last configuration passed to presentData. It is null until then, so a click before the first
	 * presentData reports null.
	 */
	private SingleDataWidgetConfiguration configuration;

	private SingleDataWidgetView widgetView;

	private Listener listener;

	private ErrorWidgetView errorWidgetView;

	private FrameLayout container;

	private TextView title;

	/**
	 * Every wallpaper is tinted with this colour in SRC_IN mode, which keeps the drawable's shape
	 * but replaces its colours with this one.
	 */
	private int wallpaperColor;

	/**
	 * Format string for the title. It is filled with the room name first, then the dashboard data
	 * title.
	 */
	private String titleFormat;

	private String deviceNotFound;

	public WidgetCenterSingleDataWidgetView(Context context) {
		this(context, null);
	}

	public WidgetCenterSingleDataWidgetView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public WidgetCenterSingleDataWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	private void initialize(Context context) {

		//Inflate the view
		LayoutInflater.from(context).inflate(R.layout.widget_center_single_data_widget_view, this);

		//Get needed views
		widgetView = findViewById(R.id.widget_center_single_data_widget_view_widget_view);
		errorWidgetView = findViewById(R.id.widget_center_single_data_widget_view_error_view);
		container = findViewById(R.id.widget_center_single_data_widget_view_container);
		// The press ripple goes on the container's foreground so it draws over the wallpaper,
		// which is set as the container's background.
		container.setForeground(BackgroundUtils.createRippleBackground(ContextCompat.getColor(context,
				R.color.widget_center_single_data_widget_view_pressed)));
		title = findViewById(R.id.widget_center_single_data_title);
		//Retrieve wallpaper color
		wallpaperColor = ContextCompat.getColor(context, R.color.widget_center_single_data_wallpaper_color);

		titleFormat = context.getString(R.string.widget_center_single_data_view_title);

		// The listener is read when the click happens, so setting it after initialization still
		// works.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfigureWidgetRequested(configuration);
				}
			}
		});

		//Retrieve configuration error
		deviceNotFound = context.getString(R.string.__WIDGET_ERROR_DEVICE_NOT_FOUND);
	}

	public void presentData(SingleDataWidgetConfiguration configuration, Dashboard dashboard) {

		this.configuration = configuration;

		//Retrieve room and dashboard data
		Room room = HcWidgetUtils.getRoom(configuration, dashboard);
		DashboardData dashboardData = HcWidgetUtils.getDashboardData(configuration, dashboard);

		// Both lookups must succeed. If either the room or the data is missing, the card shows the
		// error branch instead of throwing.
		if (dashboardData != null && room != null) {
			Drawable drawable;

			//Present wallpaper
			switch (configuration.getWidgetType()) {
				// Types 1 to 4 each pick their own wallpaper drawable. Any other type throws
				// IllegalStateException, so a new widget type needs its own case here.
				case 1:
					drawable = AppCompatResources.getDrawable(getContext(),
							R.drawable.temperature_wallpaper);
					break;
				case 2:
					drawable = AppCompatResources.getDrawable(getContext(),
							R.drawable.humidity_wallpaper);
					break;
				case 3:
					drawable = AppCompatResources.getDrawable(getContext(),
							R.drawable.noise_wallpaper);
					break;
				case 4:
					drawable = AppCompatResources.getDrawable(getContext(),
							R.drawable.air_wallpaper);
					break;
				default:
					throw new IllegalStateException("widget configuration type not handled: " + configuration.getWidgetType());
			}
			drawable.setColorFilter(wallpaperColor, PorterDuff.Mode.SRC_IN);
			container.setBackground(drawable);

			//Present title
			title.setText(String.format(titleFormat, room.name, dashboardData.title));

			//Present widget view
			widgetView.setData(configuration, dashboard);

			//Hide device not found view
			errorWidgetView.setVisibility(INVISIBLE);

			//Present widget view
			widgetView.setVisibility(VISIBLE);
		} else {
			//Clear wallpaper and title
			container.setBackground(null);
			// The title and background must be cleared because the adapter reuses row views, which
			// may still show values from an earlier configuration.
			title.setText(null);

			//Present error
			errorWidgetView.setError(deviceNotFound);

			//Present device not found view
			errorWidgetView.setVisibility(VISIBLE);

			//Hide widget view
			widgetView.setVisibility(INVISIBLE);
		}


	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {

		void onConfigureWidgetRequested(SingleDataWidgetConfiguration configuration);
	}
}
