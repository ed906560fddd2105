/*
 * Drives the settings WebView through a WebViewCtrlPeltavan controller and turns its callbacks
 * into actions on the hosting screen. It reads the settings URL, FAQ URL and root title once, at
 * construction. Each load builds a new controller with the current access token. The listener
 * reaches the activity through the attached presenter: presenter, then its view, then that view's
 * listener, cast to WebSettingsActivity. Until attachPresenter is called, and after clear, most
 * screen-facing callbacks do nothing. Sign-out and mailto handling are the exceptions.
 */
package com.dordatix.zallevex.settings;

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
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dagger.ZalleVexSignInteractorImpl;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.utils.NavigationUtils;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrl;

class WebSettingsInteractorImpl implements WebSettingsInteractor
{
    public final SignInteractor signInteractor;
    public final String faqUrl;
    public WebSettingsPresenter presenter;
    public final String settingsUrl;
    public final AuthManager authManager;
    /**
     * Built once in the constructor and reused by every controller that startWebView creates.
     */
    public WebViewCtrl.WebViewCtrlListener ctrlListener;
    /**
     * The application context is kept instead of the passed context, and it is used to launch
     * mailto handlers.
     */
    public final Context appContext;
    /**
     * Null until the first load and again after clear; canGoBack depends on that.
     */
    public WebViewCtrlPeltavan webViewCtrl;
    public final String userSettingsTitle;

    public WebSettingsInteractorImpl(Context context, AuthManager authmanager, SignInteractor signinteractor)
    {
        appContext = context.getApplicationContext();
        userSettingsTitle = context.getString(R.string.__USER_SETTINGS_WEB);
        settingsUrl = context.getString(R.string.settings_url);
        faqUrl = context.getString(R.string.faq_url);
        authManager = authmanager;
        signInteractor = signinteractor;
        // The title supplier gives the controller the fixed settings title; onTitlePopped compares
        // against it.
        ctrlListener = new WebViewCtrl.WebViewCtrlListener(new WebViewCtrl.WebViewCtrlListener.RequestsFromConsummerListener() {

            @Override
            public String getTitle()
            {
                return userSettingsTitle;
            }
        })
        {

            @Override
            public void onJsEvent(String s, String s1)
            {
                // Event names are matched exactly; unrecognised names are ignored.
                if("logout".equals(s))
                {
                    ((ZalleVexSignInteractorImpl) signInteractor).signOut();
                    if(presenter != null)
                    {
                        // The cast assumes the attached presenter is a
                        // WebSettingsView.ViewPresenter, which is what AttachTask attaches;
                        // anything else throws ClassCastException.
                        WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                        if(listener != null)
                        {
                            WebSettingsActivity activity = (WebSettingsActivity) listener;
                            Tracker.onLogout();
                            NavigationUtils.navigateToWelcome(activity, true);
                        }
                    }
                } else
                if("needsWifiChange".equals(s) || "needsNewInstall".equals(s))
                {
                    if(presenter != null)
                    {
                        WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                        if(listener != null)
                            NavigationUtils.goToWifiScanner((WebSettingsActivity) listener, false);
                    }
                } else
                if("changeCurrentTitle".equals(s))
                {
                    if(presenter != null)
                    {
                        // For this event, s1 carries the new section title; it is tracked and
                        // shown on the toolbar.
                        WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                        if(listener != null)
                        {
                            WebSettingsActivity activity = (WebSettingsActivity) listener;
                            // The analytics event is sent only when tracking is enabled, but the
                            // toolbar title is always updated.
                            if(Tracker.getInstance().trackingEnabled)
                            {
                                Event event = new Event("SETTINGS", 1);
                                event.properties.putString("section", s1);
                                Netatlytics.track(event);
                            }
                            activity.toolbar.setTitle(s1);
                        }
                    }
                } else
                if("shouldExit".equals(s) && presenter != null)
                {
                    WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                    if(listener != null)
                        ((WebSettingsActivity) listener).finish();
                }
            }

            @Override
            public void onPageFinished2(WebView webView, String url)
            {
                // onPageStarted2 shows the indicator and this hides it, so the indicator is
                // visible only while a page is loading.
                if(presenter != null)
                {
                    WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                    if(listener != null)
                        ((WebSettingsActivity) listener).loadingIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageStarted2(WebView webView, String url, Bitmap favicon)
            {
                if(presenter != null)
                {
                    WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                    if(listener != null)
                        ((WebSettingsActivity) listener).loadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String s, String failingUrl)
            {
                if(presenter != null)
                {
                    WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                    if(listener != null)
                        Toast.makeText((WebSettingsActivity) listener, s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTitlePopped(String s)
            {
                // Returning to the root settings title is neither tracked nor set on the toolbar;
                // only deeper sections are.
                if(presenter != null && !userSettingsTitle.equals(s))
                {
                    WebSettingsView.Listener listener = ((WebSettingsView.ViewPresenter) presenter).view.listener;
                    if(listener != null)
                    {
                        WebSettingsActivity activity = (WebSettingsActivity) listener;
                        if(Tracker.getInstance().trackingEnabled)
                        {
                            Event event = new Event("SETTINGS", 1);
                            event.properties.putString("section", s);
                            Netatlytics.track(event);
                        }
                        activity.toolbar.setTitle(s);
                    }
                }
            }

            @Override
            public void onMailto(String s)
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                // FLAG_ACTIVITY_NEW_TASK is needed because an activity is started from the
                // application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try
                {
                    appContext.startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    // No application can handle this link.
                }
            }

        };
    }

    public void attachPresenter(WebSettingsPresenter webSettingsPresenter)
    {
        presenter = webSettingsPresenter;
    }

    public void clear()
    {
        webViewCtrl = null;
        presenter = null;
    }

    /**
     * False before any load and after clear, since either way there is no controller.
     */
    public boolean canGoBack()
    {
        return webViewCtrl != null && webViewCtrl.webView.canGoBack();
    }

    public void loadUrl(WebView webView, String s)
    {
        startWebView(webView, s);
    }

    public void loadSettings(WebView webView)
    {
        startWebView(webView, settingsUrl);
    }

    public void loadFaq(WebView webView)
    {
        startWebView(webView, faqUrl);
    }

    /**
     * webViewCtrl must be non-null here; callers check canGoBack first, which guarantees that.
     */
    public void goBack()
    {
        webViewCtrl.goBack();
    }


    /**
     * Each call replaces any earlier controller, so back navigation and callbacks follow only the
     * latest load.
     */
    public final void startWebView(WebView webView, String s)
    {
        webViewCtrl = new WebViewCtrlPeltavan(webView, ctrlListener, authManager);
        // The token is read at each load, so a reload after re-authentication uses the current
        // token.
        webViewCtrl.accessToken = authManager.getAccessToken();
        // Setup runs before loading so the controller's configuration is in place for the first
        // request.
        webViewCtrl.setupWebView();
        webViewCtrl.loadLocalizedUrl(s);
    }
}
