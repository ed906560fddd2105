/*
 * Contract used by the view and the activity: load the page into a web view, step back in it, link
 * or clear a presenter for page callbacks, and check whether any station reports a new feature.
 */
package com.dordatix.zallevex.nfa;

import android.webkit.WebView;

public interface NewFeatureAvailableInteractor {
    boolean canGoBack();

    void clear();

    boolean hasNewFeature();

    void loadUrl(WebView webView, String str);

    void reload();

    void setPresenter(NewFeatureAvailablePresenter naPresenter);
}
