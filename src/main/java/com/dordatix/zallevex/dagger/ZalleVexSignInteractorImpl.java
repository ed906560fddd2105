package com.dordatix.zallevex.dagger;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.interactors.SignInteractorImpl;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.zallevex.widget.WidgetInteractor;

import java.util.EnumSet;

/**
 * The app's sign interactor: the kit one, with the station scopes, the push registration, the
 * station API, the tutorials, the widgets and the global dispatcher the app's sign flow works on.
 */
public class ZalleVexSignInteractorImpl extends SignInteractorImpl {
    public final EnumSet<AuthScope> scopes;
    public final FCMRegistration fcmRegistration;
    public final WeatherStationApi weatherStationApi;
    public final TutorialInteractor tutorialInteractor;
    public final WidgetInteractor widgetInteractor;
    public final GlobalDispatcher globalDispatcher;

    public ZalleVexSignInteractorImpl(AuthManager authManager, EnumSet<AuthScope> scopes,
                                      StorageManager storageManager, FCMRegistration fcmRegistration,
                                      WeatherStationApi weatherStationApi, TutorialInteractor tutorialInteractor,
                                      WidgetInteractor widgetInteractor, GlobalDispatcher globalDispatcher) {
        super(authManager, storageManager);
        this.scopes = scopes;
        this.fcmRegistration = fcmRegistration;
        this.weatherStationApi = weatherStationApi;
        this.tutorialInteractor = tutorialInteractor;
        this.widgetInteractor = widgetInteractor;
        this.globalDispatcher = globalDispatcher;
    }

    /**
     * Drops the tokens, then empties the widgets, which show nothing without a signed-in user.
     */
    public void signOut() {
        authManager.logout();
        widgetInteractor.resetWidgets();
    }
}
