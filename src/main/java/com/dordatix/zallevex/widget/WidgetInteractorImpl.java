/*
 * Keeps home-screen single-data widgets for the temperature, air, humidity and noise providers in
 * step with the room data held by the notifier, fetching homes data through the global dispatcher
 * when the room in question is missing or its timestamp is ten minutes old or more. The
 * configuration and update requests all pass through checkDashboardValidity, which either
 * completes at once or dispatches GetHomesDataAction with wrappers that reset the retrieval flags
 * and rebuild currentDashboard before the caller's callback runs. Results are drawn as RemoteViews
 * through AppWidgetManager, configurations are stored by WidgetPersistor, and presenters are
 * called on the main looper. The methods share currentDashboard, requestedConfiguration, a queue
 * of pending widget updates and two retrieval flags.
 */
package com.dordatix.zallevex.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Handler;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardFactory;
import com.dordatix.zallevex.widget.air.AirWidgetProvider;
import com.dordatix.zallevex.widget.humidity.HumidityWidgetProvider;
import com.dordatix.zallevex.widget.noise.NoiseWidgetProvider;
import com.dordatix.zallevex.widget.singledata.ErrorWidgetView;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetView;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetProvider;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.widget.WidgetUtils;
import com.dordatix.widget.ui.WidgetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Manages widget data and notifies the registered {@link WidgetPresenter}s.
 */
class WidgetInteractorImpl implements WidgetInteractor {
    /**
     * The duration in minutes, during which a received data is considered relevant.
     * <p />
     * If the dashboard haven't been refreshed in the last OUTDATED_DURATION_IN_MINUTE,
     * this get data from server.
     */
    private static final int OUTDATED_DURATION_IN_MINUTE = 10;

    private final Context context;
    /**
     * Every presenter callback is posted through this handler, so presenters run on the main
     * looper whatever thread the dispatcher callback arrives on.
     */
    private final Handler mainThreadHandler;
    /**
     * Supplies the server time compared with each room's timestamp in isDashboardUpToDate.
     */
    private final TimeServer timeServer;

    private final AuthManager authManager;
    private final UserNotifier userNotifier;
    private final GlobalDispatcher globalDispatcher;
    private final ZallevexDataNotifier zalleVexDataNotifier;
    private final AppWidgetManager appWidgetManager;
    private final WidgetPersistor widgetPersistor;

    /**
     * Provider classes whose placed widget ids onConfiguredWidgetsSuccess collects before looking
     * up their stored configurations.
     */
    private final ArrayList<Class<? extends AppWidgetProvider>> singleDataWidgetProviders;

    /**
     * Built by updateCurrentDashboard from the notifier; after construction only resetWidgets sets
     * it back to null.
     */
    private Dashboard currentDashboard;
    /**
     * Configurations waiting for the fetch started by requestWidgetUpdate; the success or failure
     * handler updates every queued entry and then clears the list.
     */
    private final ArrayList<SingleDataWidgetConfiguration> delayedWidgetUpdate;
    private ArrayList<WidgetPresenter> presenters;
    /**
     * Configuration of the latest requestWidgetConfiguration call; the posted completion reads
     * this field when it runs rather than a captured copy.
     */
    private SingleDataWidgetConfiguration requestedConfiguration;
    /**
     * True while a GetHomesDataAction dispatched by checkDashboardValidity is pending; the
     * wrapping error and completion handlers set it back to false.
     */
    private boolean retrievingDashboardData;
    /**
     * Set by requestWidgetUpdate; cleared by the widget update flush and by any successful
     * retrieval in markDataRetrievedAndDoFinish.
     */
    private boolean widgetUpdateRetrieving;

    public WidgetInteractorImpl(final Context context,
                         final AuthManager authManager,
                         final UserNotifier userNotifier,
                         final GlobalDispatcher globalDispatcher,
                         final ZallevexDataNotifier zalleVexDataNotifier,
                         final TimeServer timeServer) {

        this.context = context;
        mainThreadHandler = new Handler(context.getMainLooper());
        this.timeServer = timeServer;

        // Fetched once; all RemoteViews updates go through this manager.
        appWidgetManager = AppWidgetManager.getInstance(context);

        this.authManager = authManager;
        this.zalleVexDataNotifier = zalleVexDataNotifier;
        this.userNotifier = userNotifier;

        this.globalDispatcher = globalDispatcher;

        currentDashboard = null;
        retrievingDashboardData = false;

        widgetPersistor = new WidgetPersistor(context);

        delayedWidgetUpdate = new ArrayList<SingleDataWidgetConfiguration>();

        presenters = new ArrayList<WidgetPresenter>();

        singleDataWidgetProviders = new ArrayList<Class<? extends AppWidgetProvider>>();
        singleDataWidgetProviders.add(TemperatureWidgetProvider.class);
        singleDataWidgetProviders.add(AirWidgetProvider.class);
        singleDataWidgetProviders.add(HumidityWidgetProvider.class);
        singleDataWidgetProviders.add(NoiseWidgetProvider.class);

        // When the dashboard is already in memory notifier
        // We populate the widget from it if it exist
        updateCurrentDashboard();
    }

    /**
     * With no stored configuration, a new one is built from the widget id and type, and the
     * completion is wrapped by fillDefaultConfiguration so the first room's station becomes its
     * device once data is current; a null device id lets any first room count as fresh. A stored
     * configuration is checked against its own device.
     */
    private void checkConfigurationAvailable(final int widgetId,
                                             final @SingleDataWidgetConfiguration.Type int widgetType,
                                             final ActionError error,
                                             final ActionCompletion completion) {
        final SingleDataWidgetConfiguration config = getWidgetCurrentConfiguration(widgetId);

        if (config == null) {
            requestedConfiguration = new SingleDataWidgetConfiguration(widgetId, widgetType);
            checkDashboardValidity(null, error,
                    fillDefaultConfiguration(requestedConfiguration, error, completion));
        } else {
            requestedConfiguration = config;
            checkDashboardValidity(config.getDeviceId(), error, completion);
        }
    }

    /**
     * The fast path calls completion.onFinished(false) on the calling thread, while the slow path
     * answers later through the dispatcher, so callers must not rely on either timing.
     */
    private void checkDashboardValidity(String deviceId, ActionError error, ActionCompletion completion) {
        boolean isDashboardValid = isDashboardUpToDate(deviceId);

        if (isDashboardValid) {
            completion.onFinished(false);
        } else {
            retrievingDashboardData = true;
            final PromiseBuilder promiseBuilder = globalDispatcher.newPromiseBuilder();
            promiseBuilder.withErrorHandler(markDataRetrievedAndDoError(error));
            promiseBuilder.withCompletion(markDataRetrievedAndDoFinish(completion));
            promiseBuilder.dispatchObject(new GetHomesDataAction());
        }
    }

    private ActionCompletion fillDefaultConfiguration(final SingleDataWidgetConfiguration requestedConfiguration,
                                                      final ActionError onError,
                                                      final ActionCompletion onComplete) {
        return new ActionCompletion() {

            @Override
            public void onFinished(boolean hadError) {
                // A failed fetch or a notifier that still has no rooms leaves no station to pick,
                // so the error handler gets the configuration as its action object.
                if (hadError || currentDashboard == null) {
                    onError.onError(requestedConfiguration, new Error(), false);
                } else {
                    // The first room in dashboard order is the default device for a newly placed
                    // widget.
                    requestedConfiguration.setDeviceId(currentDashboard.getRoom(0).stationId);
                    onComplete.onFinished(false);
                }
            }
        };
    }

    /**
     * @param widgetId the widget id
     * @return the current configuration for the given widget id. Can be null.
     */
    private SingleDataWidgetConfiguration getWidgetCurrentConfiguration(int widgetId) {
        final SingleDataWidgetConfiguration cachedConfiguration = widgetPersistor.getSingleDataConfig(widgetId);

        return cachedConfiguration;
    }

    /**
     * Return true if dashboard is initialized and primary data is available and not too old.
     *
     * @return true if it is not necessary to update dashboard.
     */
    private boolean isDashboardUpToDate(String deviceId) {
        // Refreshing from the notifier first lets data fetched elsewhere in the app count toward
        // freshness.
        updateCurrentDashboard();

        if (currentDashboard == null) {
            return false;
        }

        Room room = null;

        int count = currentDashboard.rooms.size();

        if (deviceId == null) {
            // With no device id the first room stands for the whole dashboard's age.
            room = currentDashboard.getRoom(0);
        } else {
            // The loop does not stop at a match, so if two rooms share a station id the later one
            // is the one checked.
            for (int i = 0; i < count; i++) {
                Room currentRoom = currentDashboard.getRoom(i);
                if (currentRoom.stationId.equals(deviceId)) {
                    room = currentRoom;
                }
            }
        }

        if (room == null) {
            return false;
        }

        // Example: server time 1000 and room timestamp 500 give 500, under the limit of 600, so no
        // fetch; a timestamp of 300 gives 700 and a fetch follows.
        long elapsedTime = (timeServer.getServerTime() - room.timestamp);

        // The limit is 10 × 60 = 600, so the difference is treated as seconds.
        if (elapsedTime < (OUTDATED_DURATION_IN_MINUTE * 60L)) {
            return true;
        }

        return false;
    }

    private boolean isDeviceStillPresent(SingleDataWidgetConfiguration requestedConfiguration, Dashboard dashboard) {
        // Returns false when either argument is null, so a widget with no dashboard yet is drawn
        // as device-not-found.
        if (dashboard != null && requestedConfiguration != null) {
            int roomCount = dashboard.rooms.size();
            String configurationDeviceId = requestedConfiguration.getDeviceId();

            for (int i = 0; i < roomCount; i++) {
                Room room = dashboard.getRoom(i);
                // A configuration whose device id is null never matches, since equals on a
                // non-null string with null is false.
                if (room.stationId.equals(configurationDeviceId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Invoked when dashboard data has failed to be retrieved.
     *
     * @param onError Event to inform of that error.
     * @return Enhancement of onError, which resets retrievingDashboardData
     */
    private ActionError markDataRetrievedAndDoError(final ActionError onError) {
        return new ActionError() {

            @Override
            public boolean onError(Object actionObject, Error error, boolean connectionError) {
                // The caller's handler runs before the flag is reset, so during that handler
                // retrievingDashboardData still reads true.
                boolean result = onError.onError(actionObject, error, connectionError);
                retrievingDashboardData = false;
                return result;
            }
        };
    }

    /**
     * Invoked when dashboard data retrieval has finished.
     *
     * @param onComplete Event to inform of that success.
     * @return Enhancement of onComplete, which resets retrievingDashboardData
     */
    private ActionCompletion markDataRetrievedAndDoFinish(final ActionCompletion onComplete) {
        return new ActionCompletion() {
            @Override
            public void onFinished(boolean cancelled) {
                // The dashboard is rebuilt and the caller notified before the flags drop; when
                // cancelled, updateDashboard skips the caller but both flags are still reset.
                updateDashboard(onComplete).onFinished(cancelled);
                retrievingDashboardData = false;
                widgetUpdateRetrieving = false;
            }
        };
    }

    /**
     * @return an event to handle the update failure of all configured widgets.
     */
    private ActionError onConfiguredWidgetsFailed() {
        return new ActionError() {
            @Override
            public boolean onError(Object actionObject, Error error, boolean connectionError) {
                // Failure is ignored and reported as not handled; presenters get no callback.
                return false;
            }
        };
    }

    /**
     * @return an ActionCompletion event that collects the configured widgets and notifies the presenters
     */
    private ActionCompletion onConfiguredWidgetsSuccess() {
        return new ActionCompletion() {
            @Override
            public void onFinished(boolean connectionError) {
                if (!connectionError) {
                    List<Integer> allWidgetIds = WidgetUtils.getWidgetIds(context, singleDataWidgetProviders);

                    final ArrayList<SingleDataWidgetConfiguration> configurations =
                            new ArrayList<SingleDataWidgetConfiguration>();

                    // Sorts ids in descending order, e.g. 3, 7, 5 becomes 7, 5, 3, so the
                    // newest-numbered widgets come first in the list presenters receive.
                    Collections.sort(allWidgetIds, new Comparator<Integer>() {
                        public int compare(Integer o1, Integer o2) {
                            return o2 - o1;
                        }
                    });

                    int widgetCount = allWidgetIds.size();
                    for (int i = 0; i < widgetCount; i++) {
                        SingleDataWidgetConfiguration configuration = widgetPersistor
                                .getSingleDataConfig(allWidgetIds.get(i));
                        // Placed widgets never configured have no stored entry and are left out;
                        // an empty list is still delivered.
                        if (configuration != null) {
                            configurations.add(configuration);
                        }
                    }

                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (WidgetPresenter presenter : presenters) {
                                presenter.onConfiguredWidgetsRetrieved(configurations, currentDashboard);
                            }
                        }
                    });
                }
            }
        };
    }

    private ActionCompletion onRequestedWidgetConfigurationAvailable() {
        return new ActionCompletion() {

            @Override
            public void onFinished(final boolean hadError) {
                // Nothing to notify when no presenter is registered
                if (!presenters.isEmpty()) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On error nothing is posted, so presenters get no answer for a failed
                            // configuration request.
                            if (!hadError) {
                                // A stored configuration can name a station that the fresh
                                // dashboard no longer lists; presenters are then told the device
                                // is missing instead of getting the dashboard.
                                if (isDeviceStillPresent(requestedConfiguration, currentDashboard)) {
                                    for (WidgetPresenter presenter : presenters) {
                                        presenter.onWidgetConfigurationAvailable(requestedConfiguration, currentDashboard);
                                    }
                                } else {
                                    for (WidgetPresenter presenter : presenters) {
                                        presenter.onWidgetConfigurationDeviceMissing(requestedConfiguration);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    private ActionError onRequestedWidgetConfigurationUnAvailable() {
        return new ActionError() {
            @Override
            public boolean onError(Object actionObject, Error error, boolean connectionError) {
                if (!connectionError) {
                    // Only non-connection errors are logged; the result is always false, leaving
                    // the error unhandled for the dispatcher.
                    Logger.error("fail to retrieve the widget configuration, : params " + actionObject + "error : " + error.getMessage());
                    Logger.log("fail to retrieve the widget configuration");

                }
                return false;
            }
        };
    }

    /**
     * @param configuration the configuration which need updating
     * @return an event to handle the update failure
     */
    private ActionError onWidgetConfigurationUpdateFailed(final SingleDataWidgetConfiguration configuration) {
        return new ActionError() {
            @Override
            public boolean onError(Object actionObject, Error error, boolean connectionError) {
                if (!connectionError) {
                    // A connection error leaves the widget as it is; any other error replaces it
                    // with the error view, and the error is reported as handled.
                    updateWidgetErrorView(configuration);
                }
                return true; // handled
            }
        };
    }

    /**
     * @param configuration the configuration which need updating
     * @return an ActionCompletion event that listen to the the update success
     */
    private ActionCompletion onWidgetConfigurationUpdateSuccess(final SingleDataWidgetConfiguration configuration) {
        return new ActionCompletion() {
            @Override
            public void onFinished(boolean connectionError) {
                if (!connectionError) {
                    updateWidget(configuration);
                }
            }
        };
    }

    private ActionError onWidgetUpdateFailed() {
        return new ActionError() {
            @Override
            public boolean onError(Object actionObject, Error error, boolean connectionError) {
                // Every queued widget gets the error view whatever kind of error occurred, and the
                // queue is emptied so later requests start afresh.
                final int updateCount = delayedWidgetUpdate.size();

                for (int i = 0; i < updateCount; i++) {
                    SingleDataWidgetConfiguration configuration = delayedWidgetUpdate.get(i);
                    updateWidgetErrorView(configuration);
                }
                delayedWidgetUpdate.clear();
                widgetUpdateRetrieving = false;
                return false;
            }
        };
    }

    private ActionCompletion onWidgetUpdateSuccess() {
        return new ActionCompletion() {
            @Override
            public void onFinished(boolean connectionError) {
                // On a cancelled or connection-flagged completion the queue and the flag stay as
                // they were.
                if (!connectionError) {
                    final int updateCount = delayedWidgetUpdate.size();

                    for (int i = 0; i < updateCount; i++) {
                        SingleDataWidgetConfiguration configuration = delayedWidgetUpdate.get(i);
                        updateWidget(configuration);
                    }
                    delayedWidgetUpdate.clear();
                    widgetUpdateRetrieving = false;
                }
            }
        };
    }

    /**
     * Update the current dashboard if there is data available in the notifier
     * If not, leave the current dashboard as if.
     */
    private void updateCurrentDashboard() {
        // The notifier's model is cast directly; a null model leaves the map empty.
        final ZallevexData zallevexDataModel = (ZallevexData) zalleVexDataNotifier.model;
        final HashMap<String, Room> zallevexDataMap = new HashMap<String, Room>();

        if (zallevexDataModel != null) {
            final List<Room> rooms = zallevexDataModel.getRooms();

            // A null room list is treated as zero rooms.
            final int roomCount = (rooms != null) ? rooms.size() : 0;
            Room room;

            for (int i = 0; i < roomCount; i++) {
                room = rooms.get(i);
                // Rooms are keyed by station id, so with two rooms on station "a" only the later
                // one reaches the dashboard.
                zallevexDataMap.put(room.stationId, room);
            }
        }

        // An empty notifier keeps the previous dashboard rather than clearing it, so old data can
        // still be drawn.
        if (!zallevexDataMap.isEmpty()) {
            currentDashboard = DashboardFactory.createDashboard(context, zallevexDataMap.values());
        }
    }

    /**
     * Update the current dashboard from the notifier data
     *
     * @param onComplete the complete callback
     */
    private ActionCompletion updateDashboard(final ActionCompletion onComplete) {
        return new ActionCompletion() {
            @Override
            public void onFinished(boolean cancelled) {
                // A cancelled retrieval neither rebuilds the dashboard nor calls onComplete;
                // otherwise onComplete always gets false.
                if (!cancelled) {
                    updateCurrentDashboard();
                    onComplete.onFinished(false);
                }
            }
        };
    }

    /**
     * Update the given widget
     */
    private void updateWidget(final SingleDataWidgetConfiguration configuration) {
        WidgetView widgetView;

        // A configuration whose station is absent from the dashboard, or any configuration while
        // the dashboard is null, gets the device-not-found error view.
        if (isDeviceStillPresent(configuration, currentDashboard)) {
            widgetView = new SingleDataWidgetView(context);
            ((SingleDataWidgetView) widgetView).setData(configuration, currentDashboard);
        } else {
            widgetView = new ErrorWidgetView(context);
            ((ErrorWidgetView) widgetView).setError(context.getString(R.string.__WIDGET_ERROR_DEVICE_NOT_FOUND));
        }

        final int widgetId = configuration.getWidgetId();
        // The widget is redrawn before its configuration is saved, and the configuration is saved
        // even when the error view was drawn.
        appWidgetManager.updateAppWidget(widgetId, widgetView.toRemoteViews(widgetId));

        widgetPersistor.setSingleDataConfig(configuration);

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WidgetPresenter presenter : presenters) {
                    presenter.onWidgetConfigurationUpdated(configuration);
                }
            }
        });
    }

    private void updateWidgetErrorView(final SingleDataWidgetConfiguration configuration) {
        final int widgetId = configuration.getWidgetId();

        final ErrorWidgetView errorView = new ErrorWidgetView(context);

        // Signed-out users see a message asking them to log in; signed-in users see the common
        // error message.
        if (!authManager.isLogged()) {
            errorView.setError(context.getString(R.string.__WIDGET_ERROR_LOGGED_REQUIERED));
        } else {
            errorView.setError(context.getString(R.string.__WIDGET_ERROR_COMMON));
        }

        // Unlike updateWidget, the configuration is not stored again here.
        appWidgetManager.updateAppWidget(widgetId, errorView.toRemoteViews(widgetId));

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WidgetPresenter presenter : presenters) {
                    presenter.onWidgetConfigurationUpdated(configuration);
                }
            }
        });
    }

    private void updateWidgetLoadingView(final SingleDataWidgetConfiguration widgetConfiguration) {

        final int widgetId = widgetConfiguration.getWidgetId();
        final String deviceId = widgetConfiguration.getDeviceId();

        final SingleDataWidgetView loadingView = new SingleDataWidgetView(context);
        // The loading view is built from the widget id and device id alone, so it can be shown
        // before any dashboard exists.
        appWidgetManager.updateAppWidget(widgetId, loadingView.toLoadingView(widgetId, deviceId));

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WidgetPresenter presenter : presenters) {
                    presenter.onWidgetConfigurationUpdated(widgetConfiguration);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPresenter(WidgetPresenter presenter) {
        // Adding a presenter twice registers it once, so each callback reaches it a single time.
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void forceUpdate() {
        // Dispatches a fetch without the freshness check or the retrieval flags and with no error
        // handler; once it completes, cancelled or not, WidgetUtils.updateWidgets is called.
        final PromiseBuilder promiseBuilder = globalDispatcher.newPromiseBuilder();
        promiseBuilder.withCompletion(new ActionCompletion() {
            @Override
            public void onFinished(boolean cancelled) {
                WidgetUtils.updateWidgets(context);
            }
        });
        promiseBuilder.dispatchObject(new GetHomesDataAction());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLoggedIn() {
        return authManager.isLogged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removePresenter(WidgetPresenter presenter) {
        presenters.remove(presenter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestConfiguredWidgets() {
        // A null device id makes the first room decide freshness for all configured widgets at
        // once.
        checkDashboardValidity(null, onConfiguredWidgetsFailed(), onConfiguredWidgetsSuccess());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestWidgetConfiguration(int widgetId,
                                           @SingleDataWidgetConfiguration.Type int widgetType) {

        // The two handlers built here report the outcome to presenters or the log; see
        // checkConfigurationAvailable for how requestedConfiguration is set.
        checkConfigurationAvailable(widgetId, widgetType, onRequestedWidgetConfigurationUnAvailable(), onRequestedWidgetConfigurationAvailable());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestWidgetConfigurationUpdate(SingleDataWidgetConfiguration configuration) {
        // Freshness is judged on this configuration's own device, and the configuration is saved
        // only on success through updateWidget.
        checkDashboardValidity(configuration.getDeviceId(), onWidgetConfigurationUpdateFailed(configuration), onWidgetConfigurationUpdateSuccess(configuration));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestWidgetRestoration(int[] oldWidgetIds, int[] newWidgetIds) {
        // The stored configuration of oldWidgetIds[i] is copied to newWidgetIds[i]; ids with no
        // stored configuration are skipped.
        widgetPersistor.restoreTemperatureConfig(oldWidgetIds, newWidgetIds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestWidgetUpdate(Integer widgetId) {
        // A widget with no stored configuration is ignored and gets no loading view.
        final SingleDataWidgetConfiguration configuration = widgetPersistor.getSingleDataConfig(widgetId);
        if (configuration != null) {
            // Queued and shown as loading before any fetch, so the flush that follows draws it
            // along with any earlier entries.
            delayedWidgetUpdate.add(configuration);
            updateWidgetLoadingView(configuration);
            // While a retrieval started here is running no second request is dispatched; this
            // configuration waits in the queue for the next flush.
            if (!retrievingDashboardData || !widgetUpdateRetrieving) {
                widgetUpdateRetrieving = true;
                checkDashboardValidity(configuration.getDeviceId(), onWidgetUpdateFailed(), onWidgetUpdateSuccess());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetWidgets() {
        // The next freshness check calls updateCurrentDashboard, which can fill the dashboard
        // again from the notifier.
        currentDashboard = null;
        WidgetUtils.updateWidgets(context);
    }
}
