/*
 * A critical section that asks the uploader's private work scheduler to schedule the transport
 * context again, with the attempt count raised by one.
 */
package app.tasks;

import app.bridge.PrivateMembersKt;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryScheduleTask implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;
    public final TransportContext context;
    /**
     * The attempt that just ran; the scheduled attempt is this plus one.
     */
    public final int attempt;

    public RetryScheduleTask(Uploader uploader, TransportContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    /**
     * With attempt 2, the context is scheduled for attempt 3; nothing is returned.
     */
    @Override
    public final Object execute() {
        ((WorkScheduler) PrivateMembersKt.readPrivate(uploader, "workScheduler")).schedule(context, attempt + 1);
        return null;
    }
}
