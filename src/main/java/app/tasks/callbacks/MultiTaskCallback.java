/*
 * One class serves four callback interfaces, and the kind code together with the untyped owner and
 * argument fields decides what each callback means. As a CriticalSection, which DispatchRunnable
 * builds with kind 0, it runs the scheduler's private schedule lambda. As a Continuation, kind 1
 * forwards to Crashlytics' private race lambda, kind 2 decides whether to activate the fetched
 * remote config, and every other kind resolves to null. It also publishes rollouts state on
 * success and chains token sending after an FCM unregistration.
 */
package app.tasks.callbacks;

import app.callbacks.MultiCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.dordatix.android.push.FCMRegistrationCallback;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.impl.FCMRegistrationImpl;
import com.dordatix.android.push.impl.SendTokenTask;
import com.dordatix.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskCallback implements SynchronizationGuard.CriticalSection, Continuation, OnSuccessListener, FCMRegistrationListener {
    /**
     * Only then() reads this field. execute, onSuccess and onRegistrationResult ignore it, so the
     * owner and argument types must suit whichever interface the instance is handed to.
     */
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public MultiTaskCallback(Object owner,Object firstArg,Object secondArg,int kind){
        this.kind=kind;
        this.owner=owner;
        this.firstArg=firstArg;
        this.secondArg=secondArg;
    }

    @Override
    public Object then(Task task) {
        switch (kind){
            case 1:
                AtomicBoolean atomicBoolean=(AtomicBoolean) firstArg;
                CancellationTokenSource cancellationTokenSource=(CancellationTokenSource) secondArg;
                // The completion source, flag and token source are passed on with the finished
                // task, and whatever that lambda returns becomes this continuation's result.
                return MultiCallback.callPrivate(CrashlyticsTasks.class, null, "lambda$race$0", (TaskCompletionSource) owner, atomicBoolean, cancellationTokenSource, task);
            case 2:
                // Both config tasks have completed: firstArg holds the fetched config, secondArg the
                // active one. Only a fetched config whose fetch time differs from the active one's
                // is activated; the owner's activate() makes the fetched values the ones answered.
                Task fetchedTask=(Task) firstArg;
                Task activeTask=(Task) secondArg;
                // A failed fetch, or one with no result, yields false without touching the active
                // config.
                if(!fetchedTask.isSuccessful()||fetchedTask.getResult()==null)return Tasks.forResult(false);
                ConfigContainer fetched=(ConfigContainer) fetchedTask.getResult();
                // A failed or empty active task does not block activation; only a matching fetch
                // time does. For example, if both tasks carry the same fetch time the result is
                // false, but if the active task failed, activate() runs.
                if(activeTask.isSuccessful()&&activeTask.getResult()!=null&&fetched.getFetchTime().equals(((ConfigContainer) activeTask.getResult()).getFetchTime()))return Tasks.forResult(false);
                // Returns the owner's activation task itself, so the caller receives that task's
                // result.
                return ((FirebaseRemoteConfig) owner).activate();
            // Kind 0 and any unlisted kind end up here.
            default:
                // The realtime client stand-in has no server to open a connection to.
                return Tasks.forResult(null);
        }
    }

    @Override
    public Object execute() {
        // The owner must be a DefaultScheduler, firstArg the transport context and secondArg the
        // already decorated event, which is what DispatchRunnable supplies.
        DefaultScheduler defaultScheduler=(DefaultScheduler) owner;
        // The scheduler's own critical section: persist the event, then schedule an upload.
        return MultiCallback.callPrivate(DefaultScheduler.class, defaultScheduler, "lambda$schedule$0", (TransportContext) firstArg, (EventInternal) secondArg);
    }

    @Override
    public void onSuccess(Object o) {
        // The owner must be a RolloutsStateSubscriptionsHandler, and the success value must be a
        // ConfigContainer.
        ConfigContainer configContainer=(ConfigContainer) o;
        ((RolloutsStateSubscriptionsHandler) owner).publishActiveRolloutsState(configContainer);
    }

    @Override
    public void onRegistrationResult(Error error) {
        // firstArg may be null. On failure a null callback is skipped, but on success it is still
        // wrapped into the MultiCallback.
        FCMRegistrationCallback callback=(FCMRegistrationCallback) firstArg;
        if(error!=null){
            Logger.error("FCM registration: failed to unregister Last registered token");
            if(callback!=null)callback.onRegistrationResult(error);
        }else{
            Logger.info("FCM registration: Last registered token unregistered");
            MultiCallback multiCallback=new MultiCallback(callback,28);
            Logger.info("FCM registration: send token to backend");
            FCMRegistrationImpl registrationImpl=(FCMRegistrationImpl) owner;
            // secondArg is cast to the token string that is handed to SendTokenTask along with the
            // wrapped callback.
            SendTokenTask sendTokenTask=new SendTokenTask(registrationImpl,(String)secondArg,multiCallback);
            registrationImpl.dispatchQueue.execute(sendTokenTask);
        }
    }
}
