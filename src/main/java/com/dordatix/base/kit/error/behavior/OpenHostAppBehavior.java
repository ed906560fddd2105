/*
 * Relaunches the app's own launcher activity from the stored Context when an open-host-app action
 * runs; the action's contents are not read.
 */
package com.dordatix.base.kit.error.behavior;

import android.content.Context;
import android.content.Intent;

import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;

public class OpenHostAppBehavior extends FormattedErrorBehavior<OpenHostAppAction> {
    public final Context context;

    public OpenHostAppBehavior(Context context2) {
        this.context = context2;
    }

    @Override
    public final void execute(OpenHostAppAction formattedErrorAction) {
        Context context2 = this.context;
        Intent launchIntentForPackage = context2.getPackageManager().getLaunchIntentForPackage(context2.getPackageName());
        // NEW_TASK lets a Context that is not an Activity start the activity, and CLEAR_TASK
        // clears the existing task so the launcher activity becomes its only activity.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context2.startActivity(launchIntentForPackage);
    }
}
