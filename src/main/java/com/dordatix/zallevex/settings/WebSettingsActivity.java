/*
 * Screen that hosts the settings web view, with a toolbar and a loading indicator. The
 * interactor's web callbacks update the toolbar and indicator. onCreate reads the optional
 * "only_faq" extra and hands it to the view as the pending page to load. The page loads at once if
 * the view's presenter is already attached, otherwise the view's delayed attach task loads it.
 * Back and the toolbar home button first step back through web history and only then leave the
 * screen.
 */
package com.dordatix.zallevex.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.tracking.Tracker;

public class WebSettingsActivity extends Hilt_WebSettingsActivity implements WebSettingsView.Listener
{
    public View loadingIndicator;
    public Toolbar toolbar;

    /**
     * The extra picks the page: null gives the settings page, "faq" the FAQ page, and any other
     * string is loaded as a URL.
     */
    public static void start(Context context, String onlyFaq)
    {
        Intent intent = new Intent(context, WebSettingsActivity.class);
        intent.putExtra("only_faq", onlyFaq);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        WebSettingsView view = settingsView;
        // Web history comes first, so back only leaves the activity once the web view has no
        // earlier page.
        if(view.interactor.canGoBack())
        {
            view.interactor.goBack();
            return;
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.hc_activity_web_settings);
        loadingIndicator = findViewById(R.id.activity_web_settings_loading_indicator);
        toolbar = (Toolbar)findViewById(R.id.activity_web_settings_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // The interactor's callbacks set the title on the toolbar, so the screen cannot work
        // without an action bar.
        if(actionbar == null)
            throw new IllegalStateException("Can't initialize the action bar");
        actionbar.setSubtitle("");
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        // Reset first so a missing extra, or one stored as null, gives null and loads the settings
        // page.
        onlyFaq = null;
        Bundle bundle1 = getIntent().getExtras();
        if(bundle1 != null && bundle1.containsKey("only_faq"))
            onlyFaq = bundle1.getString("only_faq", null);
        settingsView = (WebSettingsView)findViewById(R.id.activity_web_settings_webview);
        settingsView.setListener(this);
        // Both branches leave pendingUrl equal to onlyFaq; for example "faq" ends up as pendingUrl
        // "faq" either way.
        if("faq".equals(onlyFaq))
        {
            settingsView.loadRequested = true;
            settingsView.pendingUrl = "faq";
            // If the presenter is not ready yet, the view's attach task calls loadContent when it
            // runs, so the page still loads exactly once.
            if(settingsView.presenterReady)
                settingsView.loadContent();
        } else
        {
            settingsView.loadRequested = true;
            settingsView.pendingUrl = onlyFaq;
            if(settingsView.presenterReady)
                settingsView.loadContent();
        }
        // Paired with onSettingsClosed in onDestroy.
        Tracker.onSettingsOpened();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Tracker.onSettingsClosed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Matches onBackPressed, but finishes the activity directly when there is no web history.
        if(menuitem.getItemId() == android.R.id.home)
        {
            WebSettingsView view = settingsView;
            if(view.interactor.canGoBack())
                view.interactor.goBack();
            else
                finish();
            return true;
        } else
        {
            return super.onOptionsItemSelected(menuitem);
        }
    }

    public WebSettingsView settingsView;
    public String onlyFaq;
}
