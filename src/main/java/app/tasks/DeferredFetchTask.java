/*
 * Wraps one of two callbacks, depending on which constructor built it. With an uploader and a
 * transport context, it is a critical section that records when the uploader should next call for
 * that context. With a config fetch handler and a headers map, it is a task continuation that
 * hands the finished task to the handler's private fetch lambda. The fields are typed Object and
 * cast on use, so calling the method that does not match the constructor throws
 * ClassCastException.
 */
package app.tasks;

import app.bridge.PrivateMembersKt;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class DeferredFetchTask
  implements SynchronizationGuard.CriticalSection, Continuation
{
  public DeferredFetchTask(Uploader uploader, TransportContext transportContext, long delayMillis)
  {
    this.target = uploader;
    this.payload = transportContext;
    this.delayMillis = delayMillis;
  }

  public DeferredFetchTask(ConfigFetchHandler configFetchHandler, long delayMillis, HashMap headers)
  {
    this.target = configFetchHandler;
    this.delayMillis = delayMillis;
    this.payload = headers;
  }

  @Override
  public final Object execute()
  {
    // In the uploader form, target holds the uploader and payload holds the transport context.
    Uploader uploader = (Uploader)target;
    // The target time is the reading from the uploader's clock plus delayMillis, so 10000 plus 30000 gives
    // 40000.
    long l = ((Clock) PrivateMembersKt.readPrivate(uploader, "clock")).getTime() + delayMillis;
    ((EventStore) PrivateMembersKt.readPrivate(uploader, "eventStore")).recordNextCallTime((TransportContext)payload, l);
    return null;
  }

  @Override
  public final Object then(Task task)
  {
    HashMap headers = (HashMap)payload;
    // The delay, the headers and the finished task are passed as the lambda's arguments in that
    // order, and its result becomes the continuation's value.
    return PrivateMembersKt.callPrivate(ConfigFetchHandler.class, (ConfigFetchHandler)target, "lambda$fetch$0", delayMillis, headers, task);
  }

  public final long delayMillis;
  public final Object payload;
  public final Object target;
}
