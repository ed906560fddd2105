/*
 * A shared configuration screen for single-data widgets, in which subclasses only supply dataType.
 * onCreate sends logged-out users to the launcher; otherwise it shows the configuration view and a
 * preview widget and starts loading. While resumed, the activity is registered with
 * WidgetInteractor as a WidgetPresenter and asks for this widget's configuration. When a
 * configuration arrives, both views are filled and loading stops. Edits redraw only the preview. A
 * save request sends the edited configuration back, and a missing device raises a snackbar that
 * leads to web settings.
 */
package com.dordatix.zallevex.widget.singledata;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.android.kit.zallevex.utils.ZalleVexSettingsUrlBuilder;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.widget.WidgetInteractor;
import com.dordatix.zallevex.widget.WidgetPresenter;
import com.dordatix.zallevex.widget.air.AirWidgetActivity;
import com.dordatix.zallevex.widget.humidity.HumidityWidgetActivity;
import com.dordatix.zallevex.widget.noise.NoiseWidgetActivity;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetActivity;
import com.dordatix.measures.home.response.MultiTypeAccessor;

import java.util.ArrayList;

public abstract class SingleDataWidgetActivity extends Hilt_SingleDataWidgetActivity implements SingleDataWidgetConfigurationView.Listener, WidgetPresenter {

    /**
     * startActivity sets this intent extra to true; onCreate reads it with false as the default,
     * which means a new widget.
     */
    private static final String EXTRA_EDIT_WIDGET = "extra_edit_widget";

    private Dashboard currentDashboard;
    /**
     * This is the configuration being edited. It is replaced on each change from the configuration
     * view, and saveConfiguration sends it.
     */
    private SingleDataWidgetConfiguration widgetConfiguration;
    private SingleDataWidgetConfigurationView configurationView;
    private SingleDataWidgetView singleDataWidgetView;

    /**
     * @see #onSettingsClicked(View)
     */
    public static void openSettingsFromDeviceMissing(SingleDataWidgetActivity that, View v) {
        that.onSettingsClicked(v);
    }

    private boolean startedForEdit;

    @SingleDataWidgetConfiguration.Type
    public abstract int dataType();

    /**
     * SingleDataWidgetActivity_MembersInjector fills these three fields during the superclass
     * onCreate, so they are ready by the isLoggedIn check.
     */
    protected WidgetInteractor widgetInteractor;
    protected KitIntentHelper kitIntentHelper;

    protected ZalleVexSettingsUrlBuilder zalleVexSettingsUrlBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the user is logged out, the app's launch intent is started and this screen finishes
        // without setting a content view.
        if (!widgetInteractor.isLoggedIn()) {
            Intent intent =
                    getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_temperature_widget_configure);
            configurationView = (SingleDataWidgetConfigurationView) findViewById(R.id.activity_temperature_widget_configuration_view);
            configurationView.setListener(this);

            // are we starting for edit mode ?
            startedForEdit = getIntent().getExtras().getBoolean(EXTRA_EDIT_WIDGET, false);

            singleDataWidgetView = new SingleDataWidgetView(this);
            previewer.setWidgetView(singleDataWidgetView);
            // Loading stays on until onWidgetConfigurationAvailable calls stopLoading.
            startLoading(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused keeps interactor callbacks away; onResume registers again.
        widgetInteractor.removePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        widgetInteractor.addPresenter(this);

        // The request is sent after registration so the reply reaches this presenter. Every resume
        // asks again, and each reply overwrites widgetConfiguration and both views.
        widgetInteractor.requestWidgetConfiguration(widgetId, dataType());
    }

    @Override
    public void onConfiguredWidgetsRetrieved(ArrayList<SingleDataWidgetConfiguration> widgetConfigurations, Dashboard dashboard) {
        // nothing to do
    }

    @Override
    public void onWidgetConfigurationUpdated(SingleDataWidgetConfiguration widgetConfiguration) {
        // Track when a widget is added or updated
        if (startedForEdit) {
            Tracker.getInstance();
        } else {
            Tracker.getInstance();
        }

        // This runs for both a new widget and an edited one, after the tracking step.
        widgetUpdated(true);
    }

    @Override
    public void onWidgetConfigurationDeviceMissing(SingleDataWidgetConfiguration widgetConfiguration) {
        // Device is missing, alert user
        // Display Snackbar to Settings on Web Application

        Snackbar snackbar = Snackbar.make(mainContainer, mainContainer.getResources().getText(R.string.__WIDGET_ERROR_DEVICE_NOT_FOUND),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(snackbar.getContext().getText(R.string.__COM_SETTINGS), v -> onSettingsClicked(v));
        snackbar.show();
    }

    @Override
    public void onUpdateWidgetRequested() {
        saveConfiguration();
    }

    @Override
    public void onWidgetUpdated(int id) {
        // nothing to do
    }

    @Override
    public void onWidgetConfigurationAvailable(SingleDataWidgetConfiguration widgetConfiguration, Dashboard dashboard) {
        this.widgetConfiguration = widgetConfiguration;
        this.currentDashboard = dashboard;

        // update views with data
        singleDataWidgetView.setData(this.widgetConfiguration, dashboard);
        configurationView.setData(this.widgetConfiguration, dashboard);

        stopLoading(true);
    }

    @Override
    public void onWidgetConfigurationChanged(SingleDataWidgetConfiguration widgetConfiguration) {
        this.widgetConfiguration = widgetConfiguration;

        // Only the preview is redrawn, using the dashboard kept from the last available
        // configuration.
        singleDataWidgetView.setData(this.widgetConfiguration, currentDashboard, false);
    }

    // region helpers
    private void onSettingsClicked(View v) {
        String url = MultiTypeAccessor.concat(zalleVexSettingsUrlBuilder.urlProvider.getSettingsUrl(), "/newfeaturetoshow");

        routeToSettings(url, R.string.__USER_SETTINGS_WEB);
        // Finishing right after starting the web view means that going back from settings does not
        // return here.
        finish();
    }

    private void routeToSettings(String url, int title) {
        WebViewConfig.Builder builder = new WebViewConfig.Builder(url, getString(title));
        builder.homeGoesBack = true;
        WebViewConfig config = builder.build();
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("EXTRA_CONFIG", config);
        startActivity(intent);
    }

    private void saveConfiguration() {
        widgetInteractor.requestWidgetConfigurationUpdate(this.widgetConfiguration);
    }

    /**
     * Opens the edit screen for an existing widget. The widget id and the edit flag go into the
     * intent, and the widget type picks the class: for example, TYPE_NOISE opens
     * NoiseWidgetActivity and TYPE_CO2 opens AirWidgetActivity.
     */
    public static void startActivity(Context context, SingleDataWidgetConfiguration widgetConfiguration) {
        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetConfiguration.getWidgetId());

        intent.putExtra(EXTRA_EDIT_WIDGET, true);

        switch (widgetConfiguration.getWidgetType()) {
            case SingleDataWidgetConfiguration.TYPE_TEMPERATURE:
                intent.setClass(context, TemperatureWidgetActivity.class);
                break;
            case SingleDataWidgetConfiguration.TYPE_HUMIDITY:
                intent.setClass(context, HumidityWidgetActivity.class);
                break;
            case SingleDataWidgetConfiguration.TYPE_NOISE:
                intent.setClass(context, NoiseWidgetActivity.class);
                break;
            case SingleDataWidgetConfiguration.TYPE_CO2:
                intent.setClass(context, AirWidgetActivity.class);
                break;
            default:
                // Any other type throws before an activity is started.
                throw new IllegalStateException("Data type not supported: " + widgetConfiguration.getWidgetType());
        }

        context.startActivity(intent);
    }

    // endregion
}
