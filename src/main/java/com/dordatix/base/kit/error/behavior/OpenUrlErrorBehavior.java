/*
 * Opens the action's url in an app that handles VIEW intents, starting it as a new task from the
 * stored Context.
 */
package com.dordatix.base.kit.error.behavior;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordatix.base.kit.error.action.OpenUrlErrorAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;

public class OpenUrlErrorBehavior extends FormattedErrorBehavior<OpenUrlErrorAction> {
    public final Context context;

    public OpenUrlErrorBehavior(Context context2) {
        this.context = context2;
    }

    @Override
    public final void execute(OpenUrlErrorAction formattedErrorAction) {
        // The url string from the action becomes the intent data exactly as stored.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(formattedErrorAction.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
