/*
 * Hosts the feature web page: it sets the toolbar as action bar, hands itself to the embedded view
 * as listener and starts the page load when the view is ready. It records open and close with the
 * tracker. Back press and the toolbar home button share one rule: if the web view has history,
 * step back in it, otherwise finish. Through the interactor's callbacks the page can later set the
 * toolbar title, toggle loadingIndicator and finish this activity.
 */
package com.dordatix.zallevex.nfa;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.tracking.Tracker;

public class NewFeatureAvailableActivity extends Hilt_NewFeatureAvailableActivity implements NewFeatureAvailableView.Listener {

    public NewFeatureAvailableView featureView;
    /**
     * Made visible when a page starts and hidden when it finishes, by the interactor's web
     * callbacks.
     */
    public View loadingIndicator;

    /**
     * Its title is set from popped page titles and changeCurrentTitle JS events by the interactor.
     */
    public Toolbar toolbar;

    @Override
    public final void onBackPressed() {
        NewFeatureAvailableView newFeatureAvailableView = this.featureView;
        // The interactor's reload calls goBack on its web controller, so this steps back one page
        // in the web history.
        if (newFeatureAvailableView.interactor.canGoBack()) {
            newFeatureAvailableView.interactor.reload();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_feature_available);
        this.loadingIndicator = findViewById(R.id.activity_web_settings_loading_indicator);
        this.toolbar = (Toolbar) findViewById(R.id.activity_web_settings_toolbar);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // Thrown only if setSupportActionBar left no action bar; the home-button setup below
            // needs one.
            throw new IllegalStateException("Can't initialize the action bar");
        }
        actionBar.show();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        this.featureView = (NewFeatureAvailableView) findViewById(R.id.activity_web_settings_webview);
        this.featureView.setListener(this);
        NewFeatureAvailableView newFeatureAvailableView = this.featureView;
        // Handshake with the view's delayed InitRunnable: whichever of this onCreate and the
        // runnable runs second starts the load. If the runnable already ran, presenterReady is
        // true and the page loads here; otherwise the runnable loads it when it sees
        // activityCreated.
        newFeatureAvailableView.activityCreated = true;
        if (newFeatureAvailableView.presenterReady) {
            newFeatureAvailableView.interactor.loadUrl(newFeatureAvailableView.webView, newFeatureAvailableView.getContext().getString(R.string.naf_url));
        }
        // Pairs with onNewFeatureAvailableClosed in onDestroy.
        Tracker.onNewFeatureAvailableOpened();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Tracker.onNewFeatureAvailableClosed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        NewFeatureAvailableView newFeatureAvailableView = this.featureView;
        // Same rule as onBackPressed; the item is reported as handled even when the activity
        // finishes.
        if (newFeatureAvailableView.interactor.canGoBack()) {
            newFeatureAvailableView.interactor.reload();
        } else {
            finish();
        }
        return true;
    }
}
