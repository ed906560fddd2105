/*
 * A critical section that reads the uploader's private event store for one transport context. Kind
 * 0 reports whether pending events exist for that context, and any other kind loads its batch.
 * Either way, the result is returned from execute.
 */
package app.tasks;

import app.bridge.PrivateMembersKt;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventQueryTask
  implements SynchronizationGuard.CriticalSection
{
  public final int kind;
  public final Uploader uploader;
  public final TransportContext context;

  public EventQueryTask(Uploader uploader, TransportContext transportContext, int kind)
  {
    this.kind = kind;
    this.uploader = uploader;
    this.context = transportContext;
  }

  @Override
  public final Object execute()
  {
    // Only 0 is tested, so kinds 1, 2 or negative ones all load the batch.
    switch (this.kind)
    {
    case 0:
      return ((EventStore) PrivateMembersKt.readPrivate(uploader, "eventStore")).hasPendingEventsFor(context);
    default:
      return ((EventStore) PrivateMembersKt.readPrivate(uploader, "eventStore")).loadBatch(context);
    }
  }
}
