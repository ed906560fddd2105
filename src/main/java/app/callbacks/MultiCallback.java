/*
 * One object stands in for many single-method listener, continuation and transport interfaces, and
 * each call casts the stored target to what that method expects and forwards to it. Several
 * methods also switch on kind, with their own numbers: 2 for onButtonClicked, 3 to 5 for execute,
 * 9 for handle and 11 to 14 for then(Task), while the rest ignore kind. An instance must be built
 * with the target and kind that match the interface it is used through, or a cast throws
 * ClassCastException. Library bodies kept in private members are reached by name through
 * callPrivate.
 */
package app.callbacks;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.base.kit.intent.sign.ConsentsView;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.basekeystore.keychain.KeychainConfigurerImpl;
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationView;
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationController;
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationView;
import com.dordatix.installer.wac.block.error.DefaultShowWacErrorController;
import com.dordatix.installer.wac.block.error.ShowWacError;
import com.dordatix.installer.wac.block.error.ShowWacErrorView;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public final class MultiCallback
implements BaseDispatcher.Mapper,
DHCPExplanationView.Listener,
ShowWacErrorView.Listener,
SynchronizationGuard.CriticalSection,
Deferred.DeferredHandler,
Continuation,
SuccessContinuation,
Transformer,
ConsentsView.Listener,
AccessibilityViewCommand,
ActionCompletion,
OnApplyWindowInsetsListener,
DefaultShowSettingActivationView.Listener,
FCMRegistrationListener {
    // Selects which wrapped callback this instance forwards to.
    public final int kind;
    public final Object target;

    public MultiCallback(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onButtonClicked() {
        switch (this.kind) {
            // For kinds other than 2, the target is a WAC error controller whose callback's target
            // must be a ShowWacError, and the dismissal is reported there.
            default: {
                ((ShowWacError)((DefaultShowWacErrorController)this.target).callback.target).onErrorDismissed();
                return;
            }
            case 2: 
        }
        // Kind 2: the target is the DHCP explanation view, and its listener must be a
        // MultiCallback wrapping a DHCP explanation controller. With no listener set, the click
        // does nothing.
        DHCPExplanationView.Listener listener = ((DHCPExplanationView)this.target).listener;
        if (listener == null) return;
        ((DHCPExplanationController)((MultiCallback)listener).target).explanation.onExplanationDismissed();
    }

    @Override
    public final Object apply(Object object) {
        // Encodes a session event to its text form and returns the UTF-8 bytes for the transport
        // to send, without reading kind.
        return SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode((SessionEvent)object).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final Object map(Object object, Object object2, Object object3) {
        GlobalData globalData = (GlobalData)object;
        BaseData baseData = (BaseData)object2;
        BaseDataAction baseDataAction = (BaseDataAction)object3;
        GlobalDispatcher globalDispatcher = (GlobalDispatcher)this.target;
        globalDispatcher.getClass();
        // Compares with equals, so a base data that is equal but not the same instance still skips
        // the reduction, and the incoming global data is returned unchanged.
        if (baseData.equals(globalData.getBaseData())) {
            Logger.debug("No need to call Creator stack - base data still up to date!");
        } else {
            Logger.debug("Need to call Creator stack - base data no longer up to date!");
            // Only a changed base data reaches the dispatcher's global reduce, which returns the
            // replacement.
            globalData = globalDispatcher.reduceGlobal(globalData, baseData, baseDataAction);
        }
        return globalData;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The view argument is replaced by the stored target, so the padding lands on that view
        // whichever view dispatched the insets.
        view = (View)this.target;
        int n2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        // Left, top and right padding are set to 0 and bottom to the system-bar inset, so a
        // 48-pixel navigation bar gives padding (0, 0, 0, 48). The insets are returned unconsumed,
        // so children still receive them.
        view.setPadding(0, 0, 0, n2);
        return windowInsetsCompat;
    }

    @Override
    public void onRegistrationResult(Error object) {
        FCMRegistrationListener registrationResultHandler = (FCMRegistrationListener)this.target;
        // A null target drops the result, since casting null succeeds and only the forward is
        // skipped.
        if (registrationResultHandler != null) {
            registrationResultHandler.onRegistrationResult(object);
        }
    }

    @Override
    public void handle(Provider provider) {
        switch (this.kind) {
            default: {
                // Any kind but 9 passes the Crashlytics remote-config listener and the provider to
                // a static member of the remote-config proxy.
                MultiCallback.callPrivate(RemoteConfigDeferredProxy.class, null, "lambda$setupListener$0", (CrashlyticsRemoteConfigListener)this.target, provider);
                return;
            }
            case 9: 
        }
        // Kind 9 calls an instance member on the native-component proxy with the provider.
        MultiCallback.callPrivate(CrashlyticsNativeComponentDeferredProxy.class, (CrashlyticsNativeComponentDeferredProxy)this.target, "lambda$new$0", provider);
    }

    @Override
    public void onFinished(boolean bl) {
        KeychainConfigurerImpl keychainConfigurer = (KeychainConfigurerImpl)this.target;
        // A true flag is reported as failure and false as success, and either report is skipped
        // when the configurer has no callback.
        if (bl) {
            var callback = keychainConfigurer.callback;
            if (callback != null) {
                callback.onFailure(new Error("Could not get homes data"));
            }
        } else {
            Logger.info("Keychain Configuration: Configure Keychain succeed");
            var callback = keychainConfigurer.callback;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public final Task then(Object object) {
        // Target must be a fetch response. The incoming object must be a ConfigContainer; once it
        // is cached, the fetch response is the result.
        return Tasks.forResult((ConfigFetchHandler.FetchResponse)this.target);
    }

    @Override
    public final Object then(Task object) throws InterruptedException, ExecutionException, JSONException {
        switch (this.kind) {
            default: {
                // Any kind other than 11 to 14 ignores the incoming task and returns the stored
                // task.
                return (Task)this.target;
            }
            case 14: {
                // Kinds 13 and 14 hand a stored Runnable or success continuation plus the task to
                // static Crashlytics worker members. Kind 12 passes a stored CountDownLatch, and
                // 11 calls the coordinator's own instance member.
                return MultiCallback.callPrivate(CrashlyticsWorker.class, null, "lambda$submitTaskOnSuccess$5", (SuccessContinuation)this.target, object);
            }
            case 13: {
                return MultiCallback.callPrivate(CrashlyticsWorker.class, null, "lambda$submit$1", (Runnable)this.target, object);
            }
            case 12: {
                return MultiCallback.callPrivate(Utils.class, null, "lambda$awaitEvenIfOnMainThread$0", (CountDownLatch)this.target, object);
            }
            case 11: {
                return MultiCallback.callPrivate(SessionReportingCoordinator.class, (SessionReportingCoordinator)this.target, "onReportSendComplete", object);
            }
        }
    }

    @Override
    public final Object execute() {
        // Runs as a synchronization critical section. Kind 3 resets client metrics, 4 loads them,
        // 5 cleans the event store, and any other kind schedules the work contexts; kind 3 and the
        // default return null.
        switch (this.kind) {
            default: {
                WorkInitializer workInitializer = (WorkInitializer)this.target;
                workInitializer.ensureContextsScheduled();
                return null;
            }
            case 5: {
                return ((EventStore)this.target).cleanUp();
            }
            case 4: {
                return ((ClientHealthMetricsStore)this.target).loadClientMetrics();
            }
            case 3: 
        }
        ((ClientHealthMetricsStore)this.target).resetClientMetrics();
        return null;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The view argument is ignored: the command clicks the stored drag handle and reports
        // whether performClick handled it.
        view = (BottomSheetDragHandleView)this.target;
        return ((BottomSheetDragHandleView)view).performClick();
    }

    /**
     * The libraries keep these bodies in private members, so they are reached by name. Exceptions
     * they throw pass through unwrapped.
     */
    public static Object callPrivate(Class<?> owner, Object target, String name, Object... args) {
        // Only members declared on owner itself are searched, and a match needs just the name and
        // the argument count, not the parameter types. For example,
        // callPrivate(CrashlyticsWorker.class, null, "lambda$submit$1", runnable, task) takes the
        // first two-parameter method of that name and invokes it with a null receiver, as a static
        // call.
        for (java.lang.reflect.Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Access checks are switched off before each invoke because the matched members
                // are private.
                method.setAccessible(true);
                try {
                    return method.invoke(target, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                    if (e.getCause() instanceof Error) throw (Error) e.getCause();
                    // Runtime exceptions and errors are rethrown as they are, and a checked cause
                    // is wrapped in IllegalStateException.
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached when no declared method has both the name and the argument count.
        throw new IllegalStateException("No member " + name + " in " + owner.getName());
    }
}
