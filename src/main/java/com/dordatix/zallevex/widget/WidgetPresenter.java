package com.dordatix.zallevex.widget;

import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.ArrayList;

/**
 * Presenter for widgets
 * <p/>
 * See {@link WidgetInteractorImpl} for widget data management
 */
public interface WidgetPresenter {

    /**
     * Invoked when a widget has been updated.
     *
     * @param widgetId the updated widget
     */
    void onWidgetUpdated(int widgetId);

    /**
     * One or more Widgets have been provided via the {@link WidgetInteractor#requestConfiguredWidgets()} method
     *
     * @param configs              a list of widgets if at least one widget has been added to the home screen or an empty array
     * @param currentDashboard the current dashboard data
     */
    void onConfiguredWidgetsRetrieved(ArrayList<SingleDataWidgetConfiguration> configs, Dashboard currentDashboard);

    /**
     * The Widget configuration has been retrieved via the {@link WidgetInteractor#requestWidgetConfiguration(int, int)} method
     *
     * @param configuration the new configuration object
     * @param currentDashboard the current dashboard data
     */
	void onWidgetConfigurationAvailable(SingleDataWidgetConfiguration configuration, Dashboard currentDashboard);

    /**
     * The Widget configuration has been retrieved via the {@link WidgetInteractor#requestWidgetConfiguration(int, int)} method
     * but its device is no longer present
     *
     * @param configuration the old configuration object
     */
    void onWidgetConfigurationDeviceMissing(SingleDataWidgetConfiguration configuration);

	/**
	 * The Widget configuration has been updated via the {@link WidgetInteractor#requestWidgetConfigurationUpdate(SingleDataWidgetConfiguration)} method
	 * 
	 * @param configuration the configuration used to update the remoteView
	 */
    void onWidgetConfigurationUpdated(SingleDataWidgetConfiguration configuration);

}
