/*
 * Restarts the presenter's refresh on click; the activity's dialogOpen flag later chooses
 * dismissing over only hiding the loading indicator.
 */
package com.dordatix.base.kit.webview;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebviewActivity activity;

    public ReloadClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.refresh(activity.dialogOpen);
    }
}
