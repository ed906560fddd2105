/*
 * Supplies a SignInteractor through a static method. The method passes the auth manager, storage,
 * push registration, weather-station API, tutorial and widget interactors and the global
 * dispatcher straight into a new ZalleVexSignInteractorImpl. The auth scopes are fixed to the
 * ZalleVex read and write pair.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.zallevex.peltavan.HCGlobalDispatcher;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.zallevex.widget.WidgetInteractor;

import java.util.EnumSet;


public final class HCInteractorsModule_ProvideSignInteractorFactory {

    /**
     * Each call builds a new ZalleVexSignInteractorImpl from the given collaborators in this
     * order. The module argument is never read, so null is accepted.
     */
    public static SignInteractor provideSignInteractor(HCInteractorsModule module, AuthManager authManager, StorageManager storageManager, FCMRegistration fcmRegistration, WeatherStationApi weatherStationApi, TutorialInteractor tutorialInteractor, WidgetInteractor widgetInteractor, HCGlobalDispatcher globalDispatcher) {
        // EnumSet.of builds a fresh mutable set on each call, so no two interactors share one
        // scope set.
        return new ZalleVexSignInteractorImpl(authManager, EnumSet.of(AuthScope.ReadZalleVex, AuthScope.WriteZalleVex), storageManager, fcmRegistration, weatherStationApi, tutorialInteractor, widgetInteractor, globalDispatcher);
    }

}
