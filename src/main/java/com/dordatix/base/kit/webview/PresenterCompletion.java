/*
 * Chains the refresh requests. The completion with mode 1 looks up the selected home and
 * dispatches its status action with a mode 0 completion, which then posts a view update that
 * either dismisses or only hides the loading indicator.
 */
package com.dordatix.base.kit.webview;

import android.os.Handler;

import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public final class PresenterCompletion implements ActionCompletion {

    public final boolean refreshing;
    public final WebviewPresenterImpl presenter;

    /**
     * refreshing is carried unchanged into the mode 0 completion built below, so the original
     * reload flag decides how the chain ends.
     */
    public PresenterCompletion(WebviewPresenterImpl presenter, boolean refreshing, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.refreshing = refreshing;
    }
    /** 0: updates the view, otherwise: loads the status of the selected home. */
    public final int mode;

    @Override
    public void onFinished(boolean b) {
        switch (mode) {
            case 0:
                Handler handler = presenter.handler;
                if (refreshing) {
                    // true dismisses the view, false only hides the loading indicator.
                    handler.post(new ViewUpdateRunnable(presenter, 0));
                } else {
                    handler.post(new ViewUpdateRunnable(presenter, 1));
                }
                break;
            default:
                // Without a selected home, no status action is dispatched from here.
                String homeId = presenter.selectedHomeNotifier.getSelectedHome();
                if (homeId != null) {
                    PromiseBuilder houseBuilder = presenter.dispatcher.newPromiseBuilder();
                    houseBuilder.withErrorHandler(new RefreshErrorHandler(presenter));
                    houseBuilder.withCompletion(new PresenterCompletion(presenter, refreshing, 0));
                    houseBuilder.dispatchObject(new GetHomeStatusAction(homeId, false, true, null));
                }
                break;
        }

    }
}
