/*
 * Shows a short toast for a toast error action, using the Context held in the class's public,
 * mutable field.
 */
package com.dordatix.base.kit.error.behavior;

import android.content.Context;
import android.widget.Toast;

import com.dordatix.base.kit.error.action.ToastErrorAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;

public class ToastErrorBehavior extends FormattedErrorBehavior<ToastErrorAction> {
    public Context context;

    /**
     * The context field must be assigned before execute runs, because Toast.makeText needs it.
     */
    @Override
    public final void execute(ToastErrorAction formattedErrorAction) {
        // Shows the inherited text, not message.
        Toast.makeText(this.context, formattedErrorAction.text, Toast.LENGTH_SHORT).show();
    }
}
