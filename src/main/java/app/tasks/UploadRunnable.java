/*
 * Runs one upload attempt for a transport context. Under the uploader's synchronization guard, it
 * first runs a MultiCallback over the event store, then checks connectivity. When a network is
 * connected, it logs and updates state directly; otherwise it schedules a retry through a guarded
 * RetryScheduleTask. If the guard throws a SynchronizationException, the retry is scheduled
 * without the guard. The completion runnable runs after every path.
 */
package app.tasks;

import android.content.Context;

import app.bridge.PrivateMembersKt;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.callbacks.MultiCallback;

public final class UploadRunnable implements Runnable {

  public final Uploader uploader;

  public final TransportContext context;

  public final int attempt;

  public final Runnable onComplete;

  public UploadRunnable(
      Uploader uploader, TransportContext transportContext, int attempt, Runnable onComplete) {
    this.uploader = uploader;
    this.context = transportContext;
    this.attempt = attempt;
    this.onComplete = onComplete;
  }

  @Override
  public final void run() {
    Uploader uploader = this.uploader;
    TransportContext context = this.context;
    int attempt = this.attempt;
    Runnable onComplete = this.onComplete;
    // The guard is read once and reused for both critical sections below.
    SynchronizationGuard synchronizationGuard = (SynchronizationGuard) PrivateMembersKt.readPrivate(uploader, "guard");
    try {
      EventStore eventStore = (EventStore) PrivateMembersKt.readPrivate(uploader, "eventStore");
      // Runs before the network check, so a guard failure here skips the upload and goes straight
      // to the catch.
      synchronizationGuard.runCriticalSection(new MultiCallback(eventStore, 5));
      NetworkInfo activeNetworkInfo =
          ((ConnectivityManager) ((Context) PrivateMembersKt.readPrivate(uploader, "context")).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // A null network and a known but unconnected network both take the retry path.
      if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
        uploader.logAndUpdateState(context, attempt);
      } else {
        // The retry scheduled under the guard uses attempt plus one, the same as the catch below.
        synchronizationGuard.runCriticalSection(new RetryScheduleTask(uploader, context, attempt));
      }
    } catch (SynchronizationException e) {
      ((WorkScheduler) PrivateMembersKt.readPrivate(uploader, "workScheduler")).schedule(context, attempt + 1);
    } finally {
      // Runs whether the attempt uploads, retries or throws, so the completion runs once per run.
      onComplete.run();
    }
  }
}
