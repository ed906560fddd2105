/*
 * Reports a failed request on the main thread. It hides the loading indicator and shows the first
 * message the presenter's error manager formats from the error, and does neither once the view has
 * been detached.
 */
package com.dordatix.base.kit.webview;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.api.error.RequestError;

public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final Error error;
    public final Object target;

    /**
     * The index picks the branch in run and fixes what target must be: 0 needs a token listener
     * and an error castable to RequestError, any other value needs a refresh error handler. A
     * mismatch throws ClassCastException when the runnable runs.
     */
    public ErrorRunnable(Object target, Error error, int index) {
        this.mode = index;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        AppCompatActivity activity;
        switch (mode) {
            case 0:
                WebviewPresenterImpl presenter = ((WebviewPresenterImpl.TokenListener) this.target).outer;
                activity = presenter.activity;
                if (activity != null) {
                    ((WebviewContract.View) activity).hideLoading();
                    activity = presenter.activity;
                    RequestError error = (RequestError) this.error;
                    ((WebviewContract.View) activity).showError(presenter.errorManager.formatError(error).get(0));
                }
                break;
            default:
                WebviewPresenterImpl presenter1 = ((RefreshErrorHandler) target).presenter;
                activity = presenter1.activity;
                if (activity != null) {
                    ((WebviewContract.View) activity).hideLoading();
                    ((WebviewContract.View) presenter1.activity).showError(presenter1.errorManager.formatError(this.error).get(0));
                }
                break;
        }
    }
}
