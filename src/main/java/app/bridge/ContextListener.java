/*
 * Forwards the context-available event into a private init body of an activity class chosen by
 * kind. Kind 0 calls a static member of ComponentActivity with the activity and the context, and
 * any other value calls an instance member on the activity as a FragmentActivity.
 */
package app.bridge;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextListener
implements OnContextAvailableListener {
    // Selects whether the activity is handled as a plain or a fragment activity.
    public final int kind;
    public final ComponentActivity activity;

    public ContextListener(ComponentActivity componentActivity, int n) {
        this.kind = n;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            default: {
                // The context is cast to ComponentActivity, so it must be the activity itself.
                PrivateMembersKt.callPrivate(FragmentActivity.class, (FragmentActivity)this.activity, "lambda$init$3", (ComponentActivity)context);
                return;
            }
            case 0: 
        }
        PrivateMembersKt.callPrivate(ComponentActivity.class, null, "_init_$lambda$5", this.activity, (ComponentActivity)context);
    }
}
