/*
 * Wraps an owner, up to three arguments and a kind code in a Runnable, and the kind picks the work
 * done in run(). Kind 0 schedules a datatransport event: it finds the backend for the context,
 * decorates the event, runs the scheduler's critical section through a kind-0 MultiTaskCallback,
 * and reports the outcome to the schedule callback. Any other kind reflectively invokes
 * UserMetadata's private setNewSession lambda with the string, map and list arguments.
 */
package app.tasks.callbacks;

import app.bridge.PrivateMembersKt;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    /**
     * Each kind expects its own types in the owner and argument fields, and a mismatch throws
     * ClassCastException in run().
     */
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object owner = this.owner;
        // kind 0 schedules a transport event, any other kind updates user metadata
        switch (kind) {
            case 0:
                TransportContext context = (TransportContext) firstArg;
                TransportScheduleCallback callback = (TransportScheduleCallback) secondArg;
                EventInternal event = (EventInternal) thirdArg;
                DefaultScheduler defaultScheduler = (DefaultScheduler) owner;
                // Calling getClass() throws NullPointerException when the owner is null, before
                // any lookup takes place.
                defaultScheduler.getClass();
                Logger logger = Logger.getLogger(TransportRuntime.class.getName());
                try {
                    // Reads the scheduler's private backendRegistry by reflection and looks up the
                    // backend by the context's backend name.
                    TransportBackend backend = ((BackendRegistry) PrivateMembersKt.readPrivate(defaultScheduler, "backendRegistry")).get(context.getBackendName());
                    // An unregistered name is reported to the callback as an
                    // IllegalArgumentException, and the event never reaches the guard.
                    if (backend == null) {
                        String message = "Transport backend '" + context.getBackendName() + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                        return;
                    }
                    ((SynchronizationGuard) PrivateMembersKt.readPrivate(defaultScheduler, "guard")).runCriticalSection(new MultiTaskCallback(defaultScheduler, context, backend.decorate(event), 0));
                    // Success is signalled with null only after runCriticalSection has returned
                    // without throwing.
                    callback.onSchedule(null);
                } catch (Exception e) {
                    // Exceptions from the reflection, the lookup, the decoration or the guard are
                    // caught here and passed to the callback, so they do not escape run().
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            default:
                // The string, map and list are passed to the private lambda in that order, cast
                // from the first, second and third argument fields.
                PrivateMembersKt.callPrivate(UserMetadata.class, (UserMetadata) this.owner, "lambda$setNewSession$0", (String) this.firstArg, (Map) this.secondArg, (List) this.thirdArg);
                return;
        }
    }
}
