/*
 * Applies one view update on the main thread, chosen by mode: 0 dismisses, 1 hides and 2 shows the
 * loading indicator, and any other value builds the web view cookies. Every branch first checks
 * that the presenter still has an attached activity, because detachView may clear it between
 * posting and running.
 */
package com.dordatix.base.kit.webview;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public final class ViewUpdateRunnable implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * Modes 0 to 2 need a presenter as target and any other mode needs a token listener, otherwise
     * run throws ClassCastException.
     */
    public ViewUpdateRunnable(Object target, int index) {
        this.mode = index;
        this.target = target;
    }

    @Override
    public void run() {
        AppCompatActivity activity;
        switch (mode) {
            case 0:
                WebviewPresenterImpl presenter = (WebviewPresenterImpl) this.target;
                activity = presenter.activity;
                if (activity != null) {
                    ((WebviewContract.View) activity).dismiss();
                }
                break;
            case 1:
                WebviewPresenterImpl impl = (WebviewPresenterImpl) target;
                activity = impl.activity;
                if (activity != null) {
                    ((WebviewContract.View) activity).hideLoading();
                }
                break;
            case 2:
                WebviewPresenterImpl impl1 = (WebviewPresenterImpl) target;
                activity = impl1.activity;
                if (activity != null) {
                    ((WebviewContract.View) activity).showLoading();
                }
                break;
            default:
                presenter = ((WebviewPresenterImpl.TokenListener) target).outer;
                if (presenter.activity != null) {
                    String accessToken = presenter.authManager.getAccessToken();
                    activity = presenter.activity;
                    List<Pair<String, String>> headers = presenter.app.getHeaders();
                    // One cookie per app header, each carrying the same access token; two headers
                    // give two cookies, and no headers give an empty list while the token is still
                    // passed to the view.
                    ArrayList<WebviewCookie> cookies = new ArrayList<>();
                    for (Pair<String, String> entry : headers) {
                        cookies.add(new WebviewCookie(entry.first, entry.second, accessToken));
                    }
                    ((WebviewContract.View) activity).loadCookies(accessToken, cookies);
                }
                break;
        }
    }
}
