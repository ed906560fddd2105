/*
 * Bundles five callback roles in one class, with kind, target and payload read differently by each
 * method. As a critical section, it records a successful batch in the uploader's event store, or
 * records dropped log events in the health metrics store. As a window insets listener, it sizes a
 * dashboard's rewind view. As a completion, it stores a selected home id. As a task continuation,
 * it forwards to private Remote Config lambdas by name. Kind matters only to execute and then.
 */
package app.tasks;

import app.bridge.PrivateMembersKt;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.dordatix.android.netatui.ui.settings.SettingsCheckView;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.actions.ActionCompletion;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MultiCallbackHandler
  implements SynchronizationGuard.CriticalSection, Continuation, OnApplyWindowInsetsListener, SettingsCheckView.GroupListener, ActionCompletion
{

  public MultiCallbackHandler(int kind, Object target, Object payload)
  {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final Object execute()
  {
    switch (this.kind)
    {
    // For kind 0, target is the uploader and payload is the events that were sent.
    case 0:
      ((EventStore) PrivateMembersKt.readPrivate(target, "eventStore")).recordSuccess((Iterable)payload);
      return null;
    default:
      {
        // For every kind other than 0, target is the uploader and payload is a map from log source
        // name to dropped count.
        Uploader uploader = (Uploader)target;
        // Writes one dropped record per entry, with the key cast to String and the value unboxed
        // as the count, so an empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>)((HashMap)payload).entrySet())
        {
          ((ClientHealthMetricsStore) PrivateMembersKt.readPrivate(uploader, "clientHealthMetricsStore")).recordLogEventDropped(((Integer)entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
      }
    }
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
  {
    // Here, target must be the dashboard and payload its resources, whatever the kind.
    DashboardView dashboardView = (DashboardView)this.target;
    Resources resources = (Resources)this.payload;
    // The height is the resource dimension plus the bottom inset for mask 7, so 120 px plus
    // 48 px gives 168 px.
    dashboardView.rewindViewHeight = (resources.getDimensionPixelSize(R.dimen.dashboard_rewind_view_height) + insets.getInsets(7).bottom);
    // The insets are returned unchanged, so other listeners still see them.
    return insets;
  }

  @Override
  public final void onFinished(boolean restart)
  {
    SelectHome selectHome = (SelectHome) this.target;
    // On a restart, nothing is stored and the flow is not finished.
    if (restart)
      return;
    // The home id is set before finishing, so the parameter is already present when the
    // HOME_SELECTED case is handled.
    selectHome.setParameter(RequestParameters.CURRENT_HOME_ID, (String)this.payload);
    selectHome.finish(SelectHome.Case.HOME_SELECTED);
  }

  @Override
  public final Object then(Task task)
  {
    // These continuations are Remote Config's own private bodies, reached by their names.
    switch (this.kind)
    {
    case 2:
      // For kind 2, payload is a Date, passed with the task to the fetch-if-expired lambda.
      return PrivateMembersKt.callPrivate(ConfigFetchHandler.class, (ConfigFetchHandler)target, "lambda$fetchIfCacheExpiredAndNotThrottled$2", (Date)payload, task);
    case 3:
      // For kind 3, payload is the headers map.
      return PrivateMembersKt.callPrivate(ConfigFetchHandler.class, (ConfigFetchHandler)target, "lambda$fetchNowWithTypeAndAttemptNumber$1", (HashMap)payload, task);
    default:
      // Every other kind, including 0 and 1, casts target to the realtime client and payload to a
      // Task.
      return PrivateMembersKt.callPrivate(ConfigRealtimeHttpClient.class, (ConfigRealtimeHttpClient)target, "lambda$beginRealtimeHttpStream$1", (Task)payload, task);
    }
  }

  public final int kind;
  public final Object payload;
  public final Object target;
}
