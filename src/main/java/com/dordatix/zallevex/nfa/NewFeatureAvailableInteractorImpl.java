/*
 * Drives the feature web page and reports its events back to the screen. loadUrl builds a fresh
 * WebViewCtrlPeltavan around the given web view, using the listener built in the constructor and
 * the current access token. The listener's callbacks reach the view by casting the presenter to
 * the view's presenter, and reach the activity by casting the view's listener. setPresenter links
 * that chain and clear unlinks it; after clear the callbacks do nothing and canGoBack is false.
 * hasNewFeature scans the weather stations' model and reports a new feature at most once per
 * process through a static flag.
 */
package com.dordatix.zallevex.nfa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.settings.WebViewCtrlPeltavan;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrl;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class NewFeatureAvailableInteractorImpl implements NewFeatureAvailableInteractor {

    /**
     * Static, so it is shared by every instance; once set, hasNewFeature returns false for the
     * rest of the process.
     */
    public static boolean newFeatureFound = false;
    public final AuthManager authManager;

    public final Context context;
    public WebViewCtrl.WebViewCtrlListener listener;
    public NewFeatureAvailablePresenter presenter;
    public WebViewCtrlPeltavan webViewCtrl;
    public WeatherStationsNotifier weatherStationsNotifier;
    public final String userSettingsTitle;

    public NewFeatureAvailableInteractorImpl(Context context, AuthManager authManager, WeatherStationsNotifier weatherStationsNotifier) {
        this.weatherStationsNotifier = weatherStationsNotifier;
        // Only the application context is kept, so the interactor holds no reference to the
        // activity; for the same reason, link intents need FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.authManager = authManager;
        // Popped titles equal to this string are skipped by onTitlePopped, and getTitle below
        // hands it to the web controller.
        this.userSettingsTitle = context.getString(R.string.__USER_SETTINGS_WEB);
        this.listener = new WebViewCtrl.WebViewCtrlListener(new WebViewCtrl.WebViewCtrlListener.RequestsFromConsummerListener() {
            @Override
            public final String getTitle() {
                return NewFeatureAvailableInteractorImpl.this.userSettingsTitle;
            }
        }) {
            @Override
            public final void onPageFinished2(WebView webView, String url) {
                // Assumes presenter is a NewFeatureAvailableView.ViewPresenter and the view listener
                // a NewFeatureAvailableActivity; other types throw ClassCastException.
                NewFeatureAvailablePresenter presenter = NewFeatureAvailableInteractorImpl.this.presenter;
                if (presenter != null) {
                    NewFeatureAvailableView view = ((NewFeatureAvailableView.ViewPresenter) presenter).view;
                    // The web view is created detached in InitRunnable and attached only when a
                    // page finishes; the parent check stops a second addView, which would throw
                    // because the child already has a parent.
                    if (view.webView.getParent() == null) {
                        view.addView(view.webView);
                    }
                    NewFeatureAvailableView.Listener listener = view.listener;
                    if (listener != null) {
                        ((NewFeatureAvailableActivity) listener).loadingIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public final void onMailto(String str) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                // Required because startActivity is called on the application context rather than
                // on an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    NewFeatureAvailableInteractorImpl.this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No application can handle this link.
                }
            }

            @Override
            public final void onPageStarted2(WebView webView, String url, Bitmap favicon) {
                // Shows the loading indicator until onPageFinished2 hides it again.
                if (NewFeatureAvailableInteractorImpl.this.presenter != null) {
                    NewFeatureAvailableView.Listener listener = ((NewFeatureAvailableView.ViewPresenter) NewFeatureAvailableInteractorImpl.this.presenter).view.listener;
                    if (listener != null) {
                        ((NewFeatureAvailableActivity) listener).loadingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public final void onError(int errorCode, String str, String failingUrl) {
                if (NewFeatureAvailableInteractorImpl.this.presenter != null) {
                    NewFeatureAvailableView.Listener listener = ((NewFeatureAvailableView.ViewPresenter) NewFeatureAvailableInteractorImpl.this.presenter).view.listener;
                    if (listener != null) {
                        // Shows the error description as a short toast on the activity; the error
                        // code and failing URL are not used.
                        Toast.makeText((NewFeatureAvailableActivity) listener, str, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public final void onTitlePopped(String str) {
                // Example: a popped title equal to userSettingsTitle is ignored. Any other title,
                // such as a section name, is logged as a SETTINGS event with that section and set
                // on the toolbar.
                if (NewFeatureAvailableInteractorImpl.this.presenter != null && !NewFeatureAvailableInteractorImpl.this.userSettingsTitle.equals(str)) {
                    NewFeatureAvailableView.Listener listener = ((NewFeatureAvailableView.ViewPresenter) NewFeatureAvailableInteractorImpl.this.presenter).view.listener;
                    if (listener != null) {
                        NewFeatureAvailableActivity nfaActivity = (NewFeatureAvailableActivity) listener;
                        // The analytics event is sent only when tracking is enabled; the toolbar
                        // title is set either way.
                        if (Tracker.getInstance().trackingEnabled) {
                            Event event = new Event("SETTINGS", 1);
                            event.params.putString("section", str);
                            Netatlytics.logEvent(event);
                        }
                        nfaActivity.toolbar.setTitle((CharSequence) str);
                    }
                }
            }

            @Override
            public final void onJsEvent(String str, String str2) {
                if (NewFeatureAvailableInteractorImpl.this.presenter != null) {
                    // Two event names are handled: changeCurrentTitle acts like onTitlePopped with
                    // the payload as title, but without the userSettingsTitle check, and
                    // shouldExit finishes the activity. Other names are ignored.
                    if ("changeCurrentTitle".equals(str)) {
                        NewFeatureAvailableView.Listener listener = ((NewFeatureAvailableView.ViewPresenter) NewFeatureAvailableInteractorImpl.this.presenter).view.listener;
                        if (listener != null) {
                            NewFeatureAvailableActivity nfaActivity = (NewFeatureAvailableActivity) listener;
                            if (Tracker.getInstance().trackingEnabled) {
                                Event event = new Event("SETTINGS", 1);
                                event.params.putString("section", str2);
                                Netatlytics.logEvent(event);
                            }
                            nfaActivity.toolbar.setTitle((CharSequence) str2);
                        }
                    } else if ("shouldExit".equals(str)) {
                        NewFeatureAvailableView.Listener listener2 = ((NewFeatureAvailableView.ViewPresenter) NewFeatureAvailableInteractorImpl.this.presenter).view.listener;
                        if (listener2 != null) {
                            ((NewFeatureAvailableActivity) listener2).finish();
                        }
                    }
                }
            }
        };
    }

    @Override
    public final boolean canGoBack() {
        // False before the first loadUrl and after clear, since webViewCtrl is null then.
        return this.webViewCtrl != null && this.webViewCtrl.webView.canGoBack();
    }

    @Override
    public final void clear() {
        // Called when the view leaves the window; dropping the controller and presenter stops
        // later web callbacks from reaching the view and activity.
        this.webViewCtrl = null;
        this.presenter = null;
    }

    @Override
    public final boolean hasNewFeature() {
        // Example: with stations [a plain WeatherStation, a ZalleVex flagged true], the first call
        // returns true and sets newFeatureFound. Every later call returns false without reading
        // the model.
        if (newFeatureFound) {
            return false;
        }
        // A null model counts as no stations and gives false, leaving the flag unset so a later
        // call can still find a feature.
        ImmutableList<WeatherStation> weatherStationList = (ImmutableList) this.weatherStationsNotifier.getModel();
        if (weatherStationList != null) {
            Iterator it = weatherStationList.iterator();
            while (it.hasNext()) {
                WeatherStation next = (WeatherStation) it.next();
                // Only ZalleVex devices count, and a null flag counts as no new feature.
                if (next instanceof ZalleVex) {
                    Boolean hasANewOneInside = next.newFeatureAvailable();
                    if (hasANewOneInside != null && hasANewOneInside.booleanValue()) {
                        newFeatureFound = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void loadUrl(WebView webView, String str) {
        // Each call builds a new controller that replaces any earlier one, and it reads the access
        // token at load time.
        this.webViewCtrl = new WebViewCtrlPeltavan(webView, this.listener, this.authManager);
        this.webViewCtrl.accessToken = this.authManager.getAccessToken();
        this.webViewCtrl.setupWebView();
        this.webViewCtrl.loadLocalizedUrl(str);
    }

    @Override
    public final void reload() {
        // Steps back one entry in the web history; webViewCtrl must be non-null, and the shown
        // callers check canGoBack first.
        this.webViewCtrl.goBack();
    }

    @Override
    public final void setPresenter(NewFeatureAvailablePresenter naPresenter) {
        this.presenter = naPresenter;
    }
}
