/*
 * Opens a server-status page in whichever app handles VIEW intents, taking the address from a
 * string resource rather than from the action.
 */
package com.dordatix.base.kit.error.behavior;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordatix.base.kit.error.action.OpenServerStatusAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.zallevex.R;

public class OpenServerStatusBehavior extends FormattedErrorBehavior<OpenServerStatusAction> {
    public final Context context;

    public OpenServerStatusBehavior(Context context2) {
        this.context = context2;
    }

    @Override
    public final void execute(OpenServerStatusAction formattedErrorAction) {
        Context context2 = this.context;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context2.getString(R.string.KIT__COM_SERVER_UNDER_MAINTENANCE_URL)));
        // Needed when startActivity is called on a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context2.startActivity(intent);
    }
}
