/*
 * Returns a new TutorialInteractorImpl on each call, passing the context, time server, rewind
 * cache and data notifier through; each instance reads shared preferences and the notifier in its
 * constructor.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.zallevex.dashboard.RewindCache;


public final class TutorialModule_ProvideTutorialInteractorFactory {
  public static TutorialInteractor provideTutorialInteractor(TutorialModule instance, Context context,
      TimeServer timeServer, RewindCache rewindCache, ZallevexDataNotifier zallevexDataNotifier) {
    return new TutorialInteractorImpl(context, timeServer, rewindCache, zallevexDataNotifier);
  }
}
