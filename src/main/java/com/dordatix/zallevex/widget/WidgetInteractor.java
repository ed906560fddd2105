package com.dordatix.zallevex.widget;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

/**
 * Widget data for the home-screen widgets, the widget configuration screens and the background
 * update service. Results go to the registered presenters.
 */
public interface WidgetInteractor {

    void addPresenter(WidgetPresenter presenter);

    void removePresenter(WidgetPresenter presenter);

    /** Fetches the data again even when the cached data is still up to date. */
    void forceUpdate();

    boolean isLoggedIn();

    /** Lists the widgets already placed and configured. */
    void requestConfiguredWidgets();

    /** Asks for what a new widget of this type can show. */
    void requestWidgetConfiguration(int widgetId, @SingleDataWidgetConfiguration.Type int widgetType);

    void requestWidgetConfigurationUpdate(SingleDataWidgetConfiguration configuration);

    /** Moves the stored configurations of restored widgets from their old ids to the new ones. */
    void requestWidgetRestoration(int[] oldWidgetIds, int[] newWidgetIds);

    /** Updates the widget with this id, if it has a stored configuration. */
    void requestWidgetUpdate(Integer widgetId);

    void resetWidgets();
}
