/*
 * Runs widget refresh work as JobIntentService jobs. The static start methods put an action and
 * widget id arrays into an Intent and enqueue it, and onHandleWork passes each action to the
 * injected WidgetInteractor. While the service is alive it is registered as a WidgetPresenter, so
 * the interactor can report finished widgets through onWidgetUpdated. A counter goes up once for
 * each requested widget and down once for each callback, and the service stops itself when the
 * counter reaches zero.
 */
package com.dordatix.zallevex.widget;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.ArrayList;

import javax.inject.Inject;

public class WidgetUpdateService extends Hilt_WidgetUpdateService implements WidgetPresenter {

	private static final String TAG = WidgetUpdateService.class.getSimpleName();

	/**
	 * All three start methods enqueue with this same job id, because JobIntentService expects one
	 * id per service class.
	 */
	private static final int SERVICE_WORKS_ID = 1000;

	private static final String ACTION_START_SINGLE_DATA_UPDATE = "action_update_single_data";

	private static final String ACTION_START_SINGLE_DATA_RESTORATION = "action_restore_single_data";

	private static final String ACTION_FORCE_UPDATE = "action_force_update";

	private static final String WIDGET_IDS = "widget_ids_key";

	private static final String OLD_WIDGET_IDS = "old_widget_ids_key";

	@Inject
	protected WidgetInteractor widgetInteractor;

	/**
	 * Counts per-widget updates that were requested but not yet reported back. onCreate resets it
	 * to zero.
	 */
	private int requestedUpdate;

	public WidgetUpdateService() {
	}

	private void restoreSingleDataWidgets(int[] oldWidgetIds, int[] newWidgetIds) {
		widgetInteractor.requestWidgetRestoration(oldWidgetIds, newWidgetIds);
	}

	public static void startSingleDataWidgetRestoration(Context context, int[] oldWidgetIds, int[] newWidgetIds) {

		// Only the old id array is checked. An empty old array enqueues nothing, an empty new
		// array is still sent, and a null old array throws NullPointerException.
		if (oldWidgetIds.length > 0) {
			Intent intent = new Intent(context, WidgetUpdateService.class);
			intent.setAction(ACTION_START_SINGLE_DATA_RESTORATION);
			intent.putExtra(OLD_WIDGET_IDS, oldWidgetIds);
			intent.putExtra(WIDGET_IDS, newWidgetIds);
			JobIntentService.enqueueWork(context,
					WidgetUpdateService.class,
					SERVICE_WORKS_ID,
					intent);
		}
	}

	public static void startSingleDataWidgetUpdate(Context context, int[] widgetIds) {
		// An empty id array enqueues no work.
		if (widgetIds.length > 0) {
			Intent intent = new Intent(context, WidgetUpdateService.class);
			intent.setAction(ACTION_START_SINGLE_DATA_UPDATE);
			intent.putExtra(WIDGET_IDS, widgetIds);
			JobIntentService.enqueueWork(context,
					WidgetUpdateService.class,
					SERVICE_WORKS_ID,
					intent);
		}
	}

	/**
	 * Forces an update of all widgets.
	 */
	public static void startWidgetsUpdateForced(Context context) {
		Intent intent = new Intent(context, WidgetUpdateService.class);
		intent.setAction(ACTION_FORCE_UPDATE);
		JobIntentService.enqueueWork(context,
				WidgetUpdateService.class,
				SERVICE_WORKS_ID,
				intent);
	}

	private void updateSingleDataWidgets(int[] widgetIds) {

		// Each id adds one before its request, so ids {7, 9} leave requestedUpdate at 2, waiting
		// for two onWidgetUpdated calls.
		for (int i = 0; i < widgetIds.length; i++) {
			requestedUpdate++;
			widgetInteractor.requestWidgetUpdate(widgetIds[i]);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The service registers before any work is handled, so completion callbacks that arrive
		// during onHandleWork reach it.
		widgetInteractor.addPresenter(this);
		requestedUpdate = 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		widgetInteractor.removePresenter(this);
	}

	@Override
	public void onHandleWork(Intent intent) {
		String action = intent.getAction();
		// An intent with no action is ignored. An unknown action throws IllegalStateException.
		if (action != null) {
			switch (action) {
				case ACTION_START_SINGLE_DATA_UPDATE:
					updateSingleDataWidgets(intent.getIntArrayExtra(WIDGET_IDS));
					break;
				case ACTION_START_SINGLE_DATA_RESTORATION:
					restoreSingleDataWidgets(intent.getIntArrayExtra(OLD_WIDGET_IDS),
							intent.getIntArrayExtra(WIDGET_IDS));
					break;
				case ACTION_FORCE_UPDATE:
					widgetInteractor.forceUpdate();
					break;
				default:
					throw new IllegalStateException("Action not handled: " + action);
			}
		}
	}

	@Override
	public void onWidgetUpdated(int widgetId) {
		// In the {7, 9} example, the first callback leaves 1, and the second reaches 0 and stops
		// the service.
		requestedUpdate--;
		if (requestedUpdate == 0) {
			stopSelf();
		}
	}

	/**
	 * This service does not use the configuration callbacks, so they do nothing.
	 */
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

	}


}
