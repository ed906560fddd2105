/*
 * Runs one of five unrelated deferred tasks, chosen by the integer type fixed at construction.
 * run() casts target to the type its branch expects, so a mismatched pair throws
 * ClassCastException. Type 0 invokes a Kotlin Function0. Type 1 measures and lays out a compose
 * view, then checks accessibility semantics. Type 2 rebinds a Conductor Router. Type 3 requests
 * data and status for the selected home. Any other value shows a loading view. The three private
 * helpers reach non-public members by reflection and rethrow failures as unchecked exceptions.
 */
package app.compose.listeners;

import android.os.Trace;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import com.bluelinelabs.conductor.Router;
import com.dordatix.base.kit.peltavan.handlers.SyncAppHandler;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.zallevex.install.hardware.product_install.loading.ShowPelbeRioLoading;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

public final class ComposeTaskRunnable implements Runnable {
    /**
     * Values 0 to 3 have their own cases. Every other value, negatives included, falls to default
     * and needs a ShowPelbeRioLoading target.
     */
    public final int type;

    /**
     * target is typed as Object so one class can serve every branch. Its real type must match
     * type; for example, type 2 requires a Router.
     */
    public final Object target;

    /**
     * The constructor takes the target first and the type second.
     */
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
                // Each Trace section is closed in a finally block, so sections stay balanced even
                // when a step throws. The exception still propagates, and a failed layout skips
                // the semantics check.
                Trace.beginSection("measureAndLayout");
                try {
                    // javac cannot read the compose view's class file, so layout is reached by name.
                    ComposeTaskRunnable.measureAndLayout(compat);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    // This runs only after measureAndLayout has returned, so the check sees the
                    // tree after the pass has finished.
                    ComposeTaskRunnable.callPrivate(compat, "checkForSemanticsChanges");
                } finally {
                    Trace.endSection();
                }
                // checkingForSemanticsChanges is cleared only after both steps have returned
                // normally.
                ComposeTaskRunnable.clearPrivateFlag(compat, "checkingForSemanticsChanges");
                return;
            }
            case 2:
                ((Router) obj).rebindIfNeeded();
                return;
            case 3: {
                SyncAppHandler handler = (SyncAppHandler) obj;
                // With no selected home, nothing is dispatched and the method returns silently.
                String homeId = handler.selectedHomeNotifier.getSelectedHome();
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                if (homeId != null) {
                    builder.add(new GetHomesDataAction(homeId, false, true));
                    builder.add(new GetHomeStatusAction(homeId, false, true, null));
                    // Adding an empty list adds nothing, so the dispatched list holds exactly two
                    // actions: home data first, then status.
                    builder.addAll(Collections.emptyList());
                    ImmutableList list = builder.build();
                    handler.homeDispatcher.dispatchCollection(list, null);
                }
                return;
            }
            default:
                ((ShowPelbeRioLoading) obj).view.showLoading();
                return;
        }
    }

    /**
     * The accessibility delegate keeps its semantics check private, so it is reached by name.
     */
    private static void callPrivate(Object target, String name) {
        try {
            // getDeclaredMethod looks only at target's runtime class and only for a method with no
            // parameters. A method declared on a superclass is therefore not found, and the
            // resulting NoSuchMethodException becomes IllegalStateException.
            java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(target);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // A RuntimeException thrown by the invoked method reaches callers unchanged. Checked
            // exceptions and Errors are wrapped in IllegalStateException.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a boolean field on target's own class to false. Superclasses are not searched, and a
     * missing field becomes IllegalStateException.
     */
    private static void clearPrivateFlag(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(target, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The two lookups reach differently. The view field must be declared on compat's runtime
     * class, while getMethod finds a public measureAndLayout(boolean) on the view's class or any
     * superclass. A null view makes view.getClass() throw NullPointerException, which is not
     * caught here.
     */
    private static void measureAndLayout(Object compat) {
        try {
            java.lang.reflect.Field field = compat.getClass().getDeclaredField("view");
            field.setAccessible(true);
            Object view = field.get(compat);
            view.getClass().getMethod("measureAndLayout", boolean.class).invoke(view, true);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
