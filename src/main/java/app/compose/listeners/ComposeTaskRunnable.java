package app.compose.listeners;

import android.os.Trace;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import com.bluelinelabs.conductor.Router;
import com.dordatix.base.kit.peltavan.handlers.SyncAppHandler;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.zallevex.install.hardware.product_install.loading.ShowPelbeRioLoading;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

/**
 * The type selects both the action and the class the target must be cast to. A mismatched pair
 * throws ClassCastException.
 */
public final class ComposeTaskRunnable implements Runnable {
    public final int type;

    public final Object target;

    public ComposeTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((Function0) obj).invoke();
                return;
            case 1: {
                AndroidComposeViewAccessibilityDelegateCompat compat = (AndroidComposeViewAccessibilityDelegateCompat) obj;
                Trace.beginSection("measureAndLayout");
                // Each Trace section is closed in finally, so an exception cannot leave a section
                // open. Layout runs before the semantics check.
                try {
                    compat.d.u(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    compat.n();
                } finally {
                    Trace.endSection();
                }
                // J is cleared only after both steps have returned normally.
                compat.J = false;
                return;
            }
            case 2:
                ((Router) obj).o();
                return;
            case 3: {
                SyncAppHandler handler = (SyncAppHandler) obj;
                String homeId = handler.selectedHomeProvider.getSelectedHomeId();
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                // With no selected home nothing is dispatched. Homes data is queued before home
                // status.
                if (homeId != null) {
                    builder.add(new GetHomesDataAction(homeId));
                    builder.add(new GetHomeStatusAction(homeId));
                    builder.addAll(Collections.emptyList());
                    ImmutableList list = builder.build();
                    handler.dispatcher.dispatch(list, null);
                }
                return;
            }
            // Every unlisted type value lands here.
            default:
                ((ShowPelbeRioLoading) obj).view.showLoading();
                return;
        }
    }
}
