/*
 * Creates the pulling manager with three behaviors for homes data, selected-home status and
 * selected-home configs, each given the global dispatcher; the configs behavior also receives the
 * API cache. The manager also gets a new scheduler, the system time provider and the app lifecycle
 * tracker.
 */
package com.dordatix.base.kit.core;

import com.dordatix.android.pulling.AppLifecycleTracker;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.android.pulling.SchedulerImpl;
import com.dordatix.android.pulling.SystemTimeProvider;
import com.dordatix.base.kit.pulling.HomeConfigsBehavior;
import com.dordatix.base.kit.pulling.HomeStatusBehavior;
import com.dordatix.base.kit.pulling.HomesDataBehavior;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.base.request.cache.ApiCache;

import java.util.ArrayList;

public final class KitModule_ProvidePullingManagerFactory {
    public static PullingManager providePullingManager(final KitModule instance, final AppLifecycleTracker appLifecycleTracker, final SelectedHomeNotifier selectedHomeNotifier, final GlobalDispatcher dispatcher, final ApiCache cache) {
        final HomesDataBehavior homesDataBehavior = new HomesDataBehavior(dispatcher);
        final HomeStatusBehavior homeStatusBehavior = new HomeStatusBehavior(selectedHomeNotifier, dispatcher);
        final HomeConfigsBehavior homeConfigsBehavior = new HomeConfigsBehavior(selectedHomeNotifier, dispatcher, cache);
        // A raw list filled in a fixed order: homes data, then status, then configs.
        final ArrayList behaviors = new ArrayList<>();
        behaviors.add(homesDataBehavior);
        behaviors.add(homeStatusBehavior);
        behaviors.add(homeConfigsBehavior);
        return new PullingManager(new SchedulerImpl(), new SystemTimeProvider(), appLifecycleTracker, behaviors);
    }
}
