package com.dordatix.dordatix.nslibrary.common.web;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JavaScript bridge of the web pages: a "js-frame:" call hands the decoded JSON parameter of the
 * callback to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewCtrlTest {

    private final List<String> events = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    private WebViewCtrl newController() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewCtrl.WebViewCtrlListener listener = new WebViewCtrl.WebViewCtrlListener(() -> "title") {
            @Override public void onPageFinished2(WebView view, String url) { }
            @Override public void onError(int errorCode, String description, String failingUrl) { }
            @Override public void onPageStarted2(WebView view, String url, Bitmap favicon) { }
            @Override public void onTitlePopped(String title) { titles.add(title); }
            @Override public void onMailto(String url) { }
            @Override public void onJsEvent(String jsEvent, String param) { events.add(jsEvent + "=" + param); }
        };
        return new WebViewCtrl("title", webView, listener, "");
    }

    @Test
    public void shareCallbackPassesTheDecodedText() {
        newController().handleJsCallback("js-frame:canShare:0:%7B%22text%22%3A%22hello%20world%22%7D");

        assertEquals(1, events.size());
        assertEquals("canShare=hello world", events.get(0));
    }

    @Test
    public void wifiChangeWithBrokenJsonPassesNoDevice() {
        newController().handleJsCallback("js-frame:needsWifiChange:0:not-json");

        assertEquals(1, events.size());
        assertEquals("needsWifiChange=null", events.get(0));
    }

    @Test
    public void goingBackMoreStepsThanTitlesRestoresTheFirstTitle() {
        WebViewCtrl controller = newController();
        controller.setButtonTitle("Details");

        controller.goBackSteps(2);

        assertEquals(Arrays.asList("Details", "title"), titles);
    }
}
