/*
 * Operations the settings view uses to load settings, FAQ or URLs into a WebView, navigate back
 * and release state.
 */
package com.dordatix.zallevex.settings;

import android.webkit.WebView;

public interface WebSettingsInteractor
{
    void attachPresenter(WebSettingsPresenter webSettingsPresenter);
    void clear();
    boolean canGoBack();
    void loadUrl(WebView webView, String s);
    void loadSettings(WebView webView);
    void loadFaq(WebView webView);
    void goBack();
}
