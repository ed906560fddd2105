/*
 * Moves errors of the refresh actions onto the main thread, where an ErrorRunnable hides the
 * loading indicator and shows the formatted error.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.peltavan.actions.ActionError;

class RefreshErrorHandler implements ActionError {

    public final WebviewPresenterImpl presenter;

    public RefreshErrorHandler(WebviewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onError(Object action, Error error, boolean flag) {
        presenter.handler.post(new ErrorRunnable(this, error, 1));

        return false;
    }
}
