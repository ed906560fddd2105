/*
 * Reacts to lifecycle events for one of two pairings chosen by kind. Kind 0 passes a back-pressed
 * dispatcher, its activity, the owner and the event to a private static ComponentActivity member.
 * Any other kind treats the pair as a menu host helper and a menu provider, and detaches the
 * provider once the owner is destroyed.
 */
package app.bridge;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver
implements LifecycleEventObserver {
    // Selects which pair of objects this observer reacts for.
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public LifecycleStateObserver(int n, Object object, Object object2) {
        this.kind = n;
        this.primary = object;
        this.secondary = object2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            default: {
                MenuHostHelper menuHostHelper = (MenuHostHelper)this.primary;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.removeMenuProvider((MenuProvider)this.secondary);
                    return;
                }
                // Events other than ON_DESTROY leave the provider attached, and this line only
                // dereferences the helper.
                menuHostHelper.getClass();
                return;
            }
            case 0: 
        }
        PrivateMembersKt.callPrivate(ComponentActivity.class, null, "addObserverForBackInvoker$lambda$7", (OnBackPressedDispatcher)this.primary, (ComponentActivity)this.secondary, lifecycleOwner, event);
    }
}
