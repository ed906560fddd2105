/*
 * Serves two unrelated callbacks through the same four fields. Built with an uploader, it is a
 * critical section that marks a batch of events as failed and sets the context's next call time to
 * the clock reading plus an offset. Built with two strings and session data, it is a deferred
 * handler that passes those values and the arriving provider to a private Crashlytics lambda. Each
 * method casts the fields for its own form, so using the other form's method throws
 * ClassCastException.
 */
package app.tasks;

import app.bridge.PrivateMembersKt;
import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class SessionEventPersister
  implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler
{
  /**
   * Holds the uploader or the first string, depending on the constructor.
   */
  public final Object owner;
  /**
   * Holds the failed events or the second string.
   */
  public final Object events;
  /**
   * Holds the transport context or the session data.
   */
  public final Object context;
  public final long offsetMillis;

  public SessionEventPersister(Uploader uploader, Iterable events, TransportContext transportContext, long offsetMillis)
  {
    this.owner = uploader;
    this.events = events;
    this.context = transportContext;
    this.offsetMillis = offsetMillis;
  }

  public SessionEventPersister(String first, String second, long offsetMillis, StaticSessionData sessionData)
  {
    this.owner = first;
    this.events = second;
    this.offsetMillis = offsetMillis;
    this.context = sessionData;
  }

  @Override
  public final Object execute()
  {
    Uploader uploader = (Uploader)owner;
    EventStore eventStore = (EventStore) PrivateMembersKt.readPrivate(uploader, "eventStore");
    Iterable iterable = (Iterable)events;
    // The batch is marked failed first, and then the next call time is pushed back, both within
    // one run of this section.
    eventStore.recordFailure(iterable);
    // The time passed on is the reading from the uploader's clock plus offsetMillis, so 1000 plus 500 gives
    // 1500.
    eventStore.recordNextCallTime((TransportContext)context, ((Clock) PrivateMembersKt.readPrivate(uploader, "clock")).getTime() + offsetMillis);
    return null;
  }

  @Override
  public final void handle(Provider provider)
  {
    // No instance is passed; the two strings, the offset, the session data and the provider become
    // the lambda's arguments in that order.
    PrivateMembersKt.callPrivate(CrashlyticsNativeComponentDeferredProxy.class, null, "lambda$prepareNativeSession$1", (String)owner, (String)events, offsetMillis, (StaticSessionData)context, provider);
  }
}
