/*
 * Lists the configured single-data widgets and lets the user open one to configure it. While
 * resumed, the screen is registered as a WidgetPresenter and asks the WidgetInteractor for
 * configured widgets. The answer arrives in onConfiguredWidgetsRetrieved, which shows either the
 * placeholder or the WidgetCenterView list. A tap on a list item comes back through the view's
 * listener and starts SingleDataWidgetActivity for that configuration.
 */
package com.dordatix.zallevex.widget.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.widget.WidgetInteractor;
import com.dordatix.zallevex.widget.WidgetPresenter;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.ArrayList;

import javax.inject.Inject;

public class WidgetCenterActivity extends Hilt_WidgetCenterActivity implements WidgetPresenter,
        WidgetCenterView.Listener {

	@Inject
	protected WidgetInteractor widgetInteractor;

	private WidgetCenterView widgetCenterView;

	private View placeholder;

	public WidgetCenterActivity() {
	}

	@SuppressLint("RestrictedApi")
	private void createToolbar(Toolbar toolbar) {

		//Attach toolbar
		setSupportActionBar(toolbar);

		setTitle(R.string.__WIDGET_CENTER);

		// The up and home flags are set only if an action bar exists once the toolbar is attached.
		// The home tap itself is handled in onOptionsItemSelected.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, WidgetCenterActivity.class);
		context.startActivity(intent);
	}


	@Override
	public void onConfigureWidgetRequested(SingleDataWidgetConfiguration configuration) {
		SingleDataWidgetActivity.startActivity(this, configuration);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_center);
		createToolbar(findViewById(R.id.activity_widget_center_tool_bar));
		placeholder = findViewById(R.id.activity_widget_center_placeholder);
		// The placeholder stays hidden until onConfiguredWidgetsRetrieved reports an empty list.
		placeholder.setVisibility(View.INVISIBLE);
		widgetCenterView = findViewById(R.id.activity_widget_center_widget_center_view);
		widgetCenterView.setListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow just closes this screen.
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Because the screen unregisters when paused, interactor callbacks that come while it is
		// paused are not delivered to it.
		widgetInteractor.removePresenter(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		widgetInteractor.addPresenter(this);
		// Registering before requesting lets the reply reach this activity. Every resume asks
		// again, so the list is reloaded each time the screen comes back.
		widgetInteractor.requestConfiguredWidgets();
	}

	/**
	 * Only the configured-widgets callback matters here, so the other WidgetPresenter callbacks
	 * are left empty.
	 */
	@Override
	public void onWidgetUpdated(int widgetId) {

	}

	@Override
	public void onWidgetConfigurationAvailable(SingleDataWidgetConfiguration configuration,
	                                           Dashboard dashboard) {

	}

	@Override
	public void onWidgetConfigurationDeviceMissing(SingleDataWidgetConfiguration configuration) {

	}

	@Override
	public void onWidgetConfigurationUpdated(SingleDataWidgetConfiguration configuration) {

	}

	@Override
	public void onConfiguredWidgetsRetrieved(ArrayList<SingleDataWidgetConfiguration> configurations,
	                                         Dashboard dashboard) {

		// An empty list shows the placeholder and hides the list. Otherwise the placeholder is hidden
		// and the list is presented.
		if (configurations.isEmpty()) {
			//Present placeholder
			widgetCenterView.setVisibility(View.INVISIBLE);
			placeholder.setVisibility(View.VISIBLE);
		} else {
			//Present widget list
			placeholder.setVisibility(View.INVISIBLE);
			widgetCenterView.setVisibility(View.VISIBLE);
			// The dashboard is passed along with the list because each row looks up its room and
			// data in it.
			widgetCenterView.presentData(configurations, dashboard);
		}
	}
}
