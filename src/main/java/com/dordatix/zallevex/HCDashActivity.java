/*
 * Runs the main dashboard screen. It shows a loading indicator, asks the dashboard interactor to
 * load the room data, then fades in the toolbar and a pager with one page per room. Drawer menu
 * choices are run only after the drawer has closed. The routing, dashboard and advice interactors
 * get this activity in onCreate. menuLoaded and onRetryClicked start a load, and onDashboardLoaded
 * stores the result and schedules loadingRunnable, which shows the content no sooner than
 * minLoadingTime after the last full resume. Lifecycle flags link the steps: refreshPending pairs
 * each auto-refresh start with one stop in onPause, returningFromPermission makes the resume after
 * a permission prompt skip the routing restart, and graphLaunched stops a landscape rotation from
 * opening the graph screen a second time before the next full resume.
 */
package com.dordatix.zallevex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dordatix.android.feedbackcenter.Rating;
import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.utils.ZalleVexSettingsUrlBuilder;
import com.dordatix.android.netatui.utils.ThemeUtils;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.zallevex.advice.AdviceInteractor;
import com.dordatix.zallevex.autologin.AutoLoginDialog;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardInteractor;
import com.dordatix.zallevex.dashboard.DashboardRewindHour;
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.zallevex.install.hardware.HardwareInstallActivity;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity;
import com.dordatix.zallevex.menu.MenuItem;
import com.dordatix.zallevex.menu.MenuView;
import com.dordatix.zallevex.routing.RoutingErrorView;
import com.dordatix.zallevex.routing.RoutingInteractor;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.ui.ZalleVexToolbar;
import com.dordatix.zallevex.utils.NavigationUtils;
import com.dordatix.zallevex.webview.WebviewActivity;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity;
import com.dordatix.logger.Logger;
import com.dordatix.measures.home.response.MultiTypeAccessor;
import com.dordatix.runtimeconfig.RuntimeConfig;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The dashboard view, routing error view, toolbar, menu view and auto-login dialog call back into
 * this activity through the listener interfaces it implements.
 */
public class HCDashActivity extends Hilt_HCDashActivity implements DashboardView.Listener, RoutingErrorView.Listener, ZalleVexToolbar.Listener, MenuView.Listener, AutoLoginDialog.Listener {

	/**
	 * Room index selected at creation, and the fallback when no room's stationId matches deviceId.
	 */
	public static final int DEFAULT_INDEX = 0;

	@Inject
	public RoutingInteractor routingInteractor;
	@Inject
	public DashboardInteractor dashboardInteractor;
	@Inject
	public AdviceInteractor adviceInteractor;
	@Inject
    public AuthManager authManager;
	@Inject
	public ZalleVexAppUrlProvider appUrlProvider;
	@Inject
	public ZalleVexSettingsUrlBuilder settingsUrlBuilder;
	@Inject
    public RuntimeConfig runtimeConfig;
	@Inject
	public KitIntentHelper kitIntentHelper;

	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Last menu entry pressed. onDrawerClosed runs its action and then clears it, so the screen
	 * change waits until the drawer has finished closing.
	 */
	public MenuItem pendingMenuItem;

    public ZalleVexToolbar toolbar;
	public DashboardView dashboardView;
	public RoutingErrorView routingErrorView;

	public View loadingIndicator;
	/**
	 * Stays false until loadingRunnable first runs, and picks between the first reveal with its
	 * animations and a plain refresh of the view.
	 */
	public boolean dashboardReady;

	/**
	 * Start time for the minimum loading delay. It is reset in onResume, but not on the resume
	 * after a permission prompt and not on a retry.
	 */
	public long resumeTimeMillis;
	public int minLoadingTime;

	public int mediumAnimDuration;
	public DecelerateInterpolator decelerateInterpolator;

	/**
	 * Null until the first successful load. openGraph, onRoomSelected, onMoreClicked and
	 * loadingRunnable read it without a null check.
	 */
	@Nullable
	public Dashboard dashboard;
	/**
	 * Index into the dashboard's rooms. It drives the toolbar title, the graph's homeId and the
	 * room passed to onMoreClicked.
	 */
	public int selectedRoomIndex;
	/**
	 * Read once from the launching intent and passed to the advice interactor to decide whether
	 * cards show on start. It defaults to false when the extra is missing.
	 */
	public boolean overHeatingAfterInstall;
	/**
	 * Station id requested by the launching intent or by a later onNewIntent. It stays null when
	 * neither carries the extra.
	 */
	@Nullable
	public String deviceId;

	/**
	 * Set when the graph screen is opened and cleared on each full resume, so one rotation to
	 * landscape opens the graph only once.
	 */
	public boolean graphLaunched;
	public Runnable loadingRunnable;

    /**
     * True between a start of the auto refresh (the dashboard's routing, a resume after a permission
     * prompt, the install entry) and the next onPause, which stops the auto refresh once.
     */
    public boolean refreshPending = false;

    /**
     * Set only for permission request code 2. The next onResume reads it and clears it.
     */
    public boolean returningFromPermission = false;

    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Builds every view in its loading state. The interactors are used only after super.onCreate,
     * by which point the injected fields have been filled.
     */
    @Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hc_activity_dash);

        // Lets the device rotate freely. A rotation to landscape is what makes
        // onConfigurationChanged open the graph.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		routingInteractor.setActivity(this);
		dashboardInteractor.setActivity(this);
		adviceInteractor.attachActivity(this);

		final Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("over_heating_after_install")) {
			overHeatingAfterInstall = extras.getBoolean("over_heating_after_install");
		} else {
			overHeatingAfterInstall = false;
		}

		if (extras != null && extras.containsKey("extra_device_id")) {
			deviceId = extras.getString("extra_device_id");
		}

		this.toolbar = findViewById(R.id.hc_activity_dash_toolbar);
		this.toolbar.setListener(this);
        // INVISIBLE keeps the toolbar's layout space while it stays hidden. loadingRunnable fades
        // it in once the dashboard is ready.
        this.toolbar.setVisibility(View.INVISIBLE);

		// Making the toolbar the action bar sends its home button to onOptionsItemSelected, where
		// the drawer toggle handles it.
		setSupportActionBar(this.toolbar);

		this.loadingIndicator = findViewById(R.id.hc_activity_loading_indicator);

		this.dashboardView = findViewById(R.id.hc_activity_dashboard_view);
		this.dashboardView.setListener(this);

		this.routingErrorView = findViewById(R.id.hc_activity_routing_error_view);
		this.routingErrorView.setListener(this);

		this.selectedRoomIndex = DEFAULT_INDEX;
		this.dashboardReady = false;

		final MenuView menuView = findViewById(R.id.activity_dash_menu_view);
		menuView.setListener(this);

		this.drawerLayout = findViewById(R.id.activity_dash_drawer_layout);
		this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.KIT__OPEN, R.string.KIT__CLOSE) {

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Clamps the offset to the range 0 to 1 before the toggle animates its icon. For
				// example, 1.2 becomes 1 and -0.1 becomes 0.
				slideOffset = Math.min(1f, Math.max(0f, slideOffset));
				super.onDrawerSlide(drawerView, slideOffset);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
                // Read once into a local. A close with no pending entry does nothing.
                final MenuItem menuItem = pendingMenuItem;
                if (menuItem != null) {
                    switch (menuItem.id) {
                        case 0: // graph
                            openGraph();
                            break;
                        case 5: // manage smart devices
                            WidgetCenterActivity.startActivity(HCDashActivity.this);
                            break;
                        case 2: // add device
                            final Intent intent = new Intent(HCDashActivity.this, ConfigureWifiActivity.class);
                            startActivity(intent);
                            break;
                        case 10: // account management
                            final String accountUrl = appUrlProvider.getMyAccountUrl();
                            final WebViewConfig.Builder accountConfigBuilder = new WebViewConfig.Builder(
                                    accountUrl,
                                    getString(R.string.__ACCOUNT_MANAGEMENT));
                            // homeGoesBack is set for both web pages opened from the menu. The
                            // account page uses the base kit's WebviewActivity and the settings
                            // page uses this package's, and both read the config from the
                            // EXTRA_CONFIG extra.
                            accountConfigBuilder.homeGoesBack = true;
                            final WebViewConfig config = accountConfigBuilder.build();

                            final Intent accountIntent = new Intent(HCDashActivity.this, com.dordatix.base.kit.webview.WebviewActivity.class);
                            accountIntent.putExtra("EXTRA_CONFIG", config);
                            startActivity(accountIntent);
                            break;
                        case 3: // system settings
                            // The settings URL is passed to MultiTypeAccessor.concat together with
                            // the query "?is_native=true".
                            final WebViewConfig.Builder settingsConfigBuilder = new WebViewConfig.Builder(
                                    MultiTypeAccessor.concat(appUrlProvider.getSettingsUrl(), "?is_native=true"),
                                    getString(R.string.__MY_SETTINGS));
                            settingsConfigBuilder.homeGoesBack = true;
                            final WebViewConfig config2 = settingsConfigBuilder.build();
                            final Intent intent2 = new Intent(HCDashActivity.this, WebviewActivity.class);
                            intent2.putExtra("EXTRA_CONFIG", config2);
                            startActivity(intent2);
                            break;
                        case 1: // help center
                            final String helpCenterUrl = getString(R.string.help_center_url);
                            // The help center and shop pages both go through AutoLoginDialog with
                            // this activity as listener. If auto-login fails, onAutoLoginFail
                            // opens the plain URL instead.
                            AutoLoginDialog dialog2 = new AutoLoginDialog(runtimeConfig, HCDashActivity.this, Uri.parse(helpCenterUrl));
                            dialog2.listener = HCDashActivity.this;
                            dialog2.show();
                            break;
                        case 7: // shop
                            Tracker.getInstance().trackShopPuckClicked();
                            AutoLoginDialog dialog1 = new AutoLoginDialog(runtimeConfig, HCDashActivity.this, Uri.parse(getString(R.string.shop_url)));
                            dialog1.listener = HCDashActivity.this;
                            dialog1.show();
                            break;
                        case 11: // logout
                            Tracker.getInstance().trackLogoutPuckClicked();
                            dashboardInteractor.showLogoutDialog(HCDashActivity.this);
                            NavigationUtils.navigateToWelcome(HCDashActivity.this, true);
                            break;
                        case 8: // smart home bot
                            Tracker.getInstance().trackSmartHomeBotClicked();
                            final String url = getString(R.string.smart_home_bot_url);
                            // ACTION_VIEW hands the URL to whatever app on the device handles it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            break;
                        case 4: // install new hardware
                            // The auto refresh for this entry was already started in
                            // onMenuEntryPressed, and the next onPause stops it.
                            final Intent installHardwareIntent = new Intent(HCDashActivity.this, HardwareInstallActivity.class)
                                    .putExtra("EXTRA_LOGOUT_ON_LEAVE", false);
                            startActivity(installHardwareIntent);
                            break;
                        case 6: // rate us
                            final Rating rating = new Rating(HCDashActivity.this);
                            ArrayList ratings = dashboardInteractor.getRatings();
                            // Products are set only when the new Rating has none. Otherwise an
                            // error is logged and the existing list is kept.
                            if (rating.getProducts() == null) {
                                rating.setProducts(ratings);
                            } else {
                                Logger.e("product() or products() already called! chaining call would erase previous one. Must group every product inside the same list!");
                            }
                            // The timestamp comes from the interactor's clock, not from
                            // System.currentTimeMillis.
                            long currentDate = dashboardInteractor.getCurrentTimeMillis();
                            rating.setTimestamp(currentDate);
                            rating.setUseStaticRequest(true);
                            rating.show();
                            break;
                        case 9: // dark theme
                            ThemeUtils.openThemeSelection(HCDashActivity.this);
                            break;
                        default:
                            // Ids with no case are only logged.
                            Logger.w("onMenuEntrySelected : " + pendingMenuItem.title);
                    }
                    // Cleared after the action, so a later close without a new press runs nothing.
                    pendingMenuItem = null;
                }
			}
		};
		// Without this listener the toggle would get no slide or close events, and the menu
		// actions in onDrawerClosed would never run.
		this.drawerLayout.addDrawerListener(this.drawerToggle);

		// sync the drawer indicator with the current drawer state
		this.drawerToggle.syncState();

		// Swipe gestures cannot open the start drawer while it is locked closed.
		this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);

		this.minLoadingTime = getResources().getInteger(R.integer.minimum_loading_time_in_milli);
		this.mediumAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		this.decelerateInterpolator = new DecelerateInterpolator();

        // The Activity Result API needs registration during onCreate. Each result is passed on to
        // onActivityResult with request code 1.
        this.activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(1, result.getResultCode(), result.getData()));

		// Posted only by onDashboardLoaded, after the dashboard field has been set, so dashboard
		// is non-null whenever this runs.
		this.loadingRunnable = new Runnable() {
			@Override
			public void run() {
				// Later loads, such as a retry or a reload after resume, only push the new data
				// and title, keeping the selected room.
				if (dashboardReady) {
					dashboardView.setDashboard(dashboard);
					toolbar.setTitle(dashboard.getRoom(selectedRoomIndex));
				} else {
					// Set before the animations start, so a run posted during the fade takes the
					// refresh branch instead of starting a second reveal.
					dashboardReady = true;

					// The toolbar is made visible at alpha 0 so it takes part in layout but is
					// only seen once it fades in below.
					toolbar.setAlpha(0f);
					toolbar.setVisibility(View.VISIBLE);

					// The indicator fades out first. The room selection and the content fade-in
					// wait for that fade to end.
					loadingIndicator.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(final Animator animation) {
							super.onAnimationEnd(animation);

							loadingIndicator.setVisibility(View.GONE);

							// Selects the first room whose stationId equals the device id and
							// moves the pager to it; without a match, the first room is shown.
							boolean roomFound = false;
							if (deviceId != null) {
								final int size = dashboard.rooms.size();
								for (int i = 0; i < size; i++) {
									final Room room = dashboard.getRoom(i);
									// Example: rooms with station ids X, Y and Z and deviceId Y.
									// The match is at i = 1, so selectedRoomIndex becomes 1 and
									// the pager moves to page 1. The loop stops at the first
									// match.
									if (deviceId.equals(room.stationId)) {
										selectedRoomIndex = i;
										// The dashboard is set before setCurrentItem so the pager
										// has its pages when it moves.
										dashboardView.setDashboard(dashboard);
										dashboardView.viewPager.setCurrentItem(i);
										roomFound = true;
										break;
									}
								}
							}
							if (!roomFound) {
								selectedRoomIndex = DEFAULT_INDEX;
								dashboardView.setDashboard(dashboard);
							}

							toolbar.setTitle(dashboard.getRoom(selectedRoomIndex));
							toolbar.setAlpha(0f);
							toolbar.setVisibility(View.VISIBLE);
							toolbar.animate()
									.alpha(1f)
									.setDuration(mediumAnimDuration)
									.setInterpolator(decelerateInterpolator)
									.setListener(null);

							dashboardView.setAlpha(0f);
							dashboardView.setVisibility(View.VISIBLE);
							dashboardView.animate()
									.alpha(1f)
									.setDuration(mediumAnimDuration)
									.setInterpolator(decelerateInterpolator)
									.setListener(null);

							toolbar.animate()
									.alpha(1f)
									.setDuration(mediumAnimDuration)
									.setInterpolator(decelerateInterpolator)
									.setListener(null);

						}
					});
				}
			}
		};
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		Logger.i("LARGONNE", "onNewIntent: " + intent);

		// Only deviceId is updated. The room search runs only on loadingRunnable's first reveal,
		// so a later id does not change the room shown, but the advice and tracking calls still
		// receive it.
		final Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("extra_device_id")) {
			deviceId = extras.getString("extra_device_id");
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 42) {
			authManager.logout();
			NavigationUtils.navigateToWelcome(this, true);
		}
	}

	@Override
	public final void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only permission request code 2 marks the next resume as a return from the prompt.
		if(requestCode == 2) {
			returningFromPermission = true;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (returningFromPermission) {
			returningFromPermission = false;
			// The pause stopped the auto refresh, which the skipped routing would have started
			// again: it is started here and stopped again at the next pause.
			refreshPending = true;
			dashboardInteractor.startAutoRefresh();
		} else {
			// Every full resume restarts the routing and resets the loading timer.
			resumeTimeMillis = System.currentTimeMillis();

			routingInteractor.restart();

			// Cleared so the next rotation to landscape can open the graph again.
			graphLaunched = false;
			// When resuming in landscape, for example on returning from the graph held sideways,
			// portrait is forced and then released after 2000 ms, so the graph does not reopen at
			// once.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// release screen orientation after a delay
				new Handler().postDelayed(() -> HCDashActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED), 2000);
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The routing is paused on every pause, including the one caused by the permission prompt.
		routingInteractor.onPause();

        // Stops the auto refresh started since the last pause, once.
        if (refreshPending) {
            refreshPending = false;
            dashboardInteractor.stopAutoRefresh();
        }
	}

	@Override
	public final void onBackPressed() {
		// Back is handled in order: first close the drawer, then leave rewind mode, and only then
		// use the default behaviour.
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawers();
			return;
		}

		if (dashboardView.rewindMode) {
			dashboardView.setRewindMode(false);
			// Shape 0 is also the shape onScrollMeasure picks when the measure has no rewind row.
			toolbar.rewindDrawable.animateToShape(0);
			return;
		}

		super.onBackPressed();
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// when dashboard not ready, should not launch graph
		if (dashboard != null && !graphLaunched && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			openGraph();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(final android.view.MenuItem item) {
		final ActionBarDrawerToggle toggle = drawerToggle;
		// toggles the start drawer unless its lock mode forbids it
		if (item != null && toggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Starts the dashboard load, with this activity as the callback target.
     */
    public void menuLoaded() {
        dashboardInteractor.loadDashboard(this);
    }

	public void onDashboardLoaded(@NonNull final Dashboard dashboard) {
        this.dashboard = dashboard;

		// Example: minLoadingTime 1500 and 400 ms elapsed gives a 1100 ms delay. With 2000 ms
		// elapsed the runnable is posted at once. View.post runs it on the UI thread in both
		// cases.
		final long elapsedLoading = System.currentTimeMillis() - resumeTimeMillis;
		if (elapsedLoading < minLoadingTime) {
			loadingIndicator.postDelayed(loadingRunnable, minLoadingTime - elapsedLoading);
		} else {
			loadingIndicator.post(loadingRunnable);
		}

        // Advice cards are checked after the reveal is scheduled, using the station id chosen from
        // deviceId and the current pager position.
        if (adviceInteractor.shouldDisplayCardsOnStart(overHeatingAfterInstall, deviceId)) {
			final String stationId = NavigationUtils.getCurrentlySelectedStationId(deviceId, dashboard, dashboardView);
			adviceInteractor.showCardsIfNecessary(stationId, routingInteractor.isConnectedToZalleVex());
        }
	}

	public void onDashboardLoadError() {
		// Every load failure is shown as an UNKNOWN routing error.
		showError(RoutingInteractor.ErrorType.UNKNOWN);
	}

	public void onRetryClicked() {
		// resumeTimeMillis is not reset here, so once the minimum time has passed the runnable for
		// a retried load is posted at once.
		routingErrorView.hide();
		loadingIndicator.setVisibility(View.VISIBLE);
        dashboardInteractor.loadDashboard(this);
	}
	
    /**
     * Swaps the loading indicator for the error view. onRetryClicked does the reverse.
     */
    private void showError(final @NonNull RoutingInteractor.ErrorType routingErrorType) {
        routingErrorView.configure(routingErrorType);
        routingErrorView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
	}

	public void onRoomSelected(final int index) {
		// Keeps the index and the toolbar title in step with the room the dashboard view reports.
		selectedRoomIndex = index;
		toolbar.setTitle(dashboard.getRoom(selectedRoomIndex));
	}

	public void onScrollMeasure(final int measureIndex) {
		// The rewind shape depends on whether the scrolled measure has a rewind row: shape 1 if it
		// does, shape 0 if it does not.
		final DashboardRewindHour measureRow = dashboardView.getModuleConnection(measureIndex);
		toolbar.rewindDrawable.animateToShape(measureRow == null ? 0 : 1);
	}

	public void onGraphSelected(final int index) {
        // if no dashboard, no point opening graph screen
        // also, when dash not loaded status cannot change (lanscape <-> portrait)
		if (this.dashboard == null) {
            return;
		}
        openGraph();
        // The tracking event records the dashboard, the selected station, the chosen graph index
        // and the landscape graph count.
        Tracker.getInstance().trackGraphSelected(
                dashboard,
                NavigationUtils.getCurrentlySelectedStationId(deviceId, dashboard, dashboardView),
                index,
                DashboardView.NUMBER_OF_LANDSCAPE_GRAPHS,
                false);
	}

    public final void openGraph() {
        // Set before the launch, so the landscape change that comes with the graph screen does not
        // open it a second time.
        graphLaunched = true;
        // The graph is opened for the selected room's stationId, which needs a loaded dashboard.
        final String homeId = dashboard.getRoom(selectedRoomIndex).stationId;
        final Intent aura3Intent = new Intent(this, GraphActivity.class);
        aura3Intent.putExtra("homeId", homeId);
        // The current orientation is passed along so the graph screen knows whether it was opened
        // in portrait or landscape.
        aura3Intent.putExtra("orientation", getResources().getConfiguration().orientation);
        startActivity(aura3Intent);
		Tracker.getInstance().trackLandscapeModeEntered();
    }

	public void onMoreClicked(final int index) {
		// The room is always the selected one. The index argument is passed through to
		// openModuleMore.
		final Room room = dashboard.getRoom(selectedRoomIndex);
		NavigationUtils.openModuleMore(this, room, index);
	}

	public void onMenuEntryPressed(@NonNull MenuItem menuItem) {
		// Entries with NO_ID are ignored and leave any earlier pending entry in place.
		if (menuItem.id == MenuView.NO_ID) {
			return;
		}
		this.pendingMenuItem = menuItem;

		// graph entry
		if(menuItem.id == 0) {
			this.drawerToggle.setDrawerSlideAnimationEnabled(true);
		} else {
			this.drawerToggle.setDrawerSlideAnimationEnabled(false);
		}

        // install new hardware entry
        if (menuItem.id == 4) {
            // Started before the install screen opens. The onPause that follows when it covers
            // this activity stops it.
            this.refreshPending = true;
            dashboardInteractor.startAutoRefresh();
        }
	}

	public void onAutoLoginFail(Uri uri) {
		// When auto-login fails, the page is opened through ACTION_VIEW without it.
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
}
