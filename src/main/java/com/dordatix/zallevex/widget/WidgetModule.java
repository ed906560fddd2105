package com.dordatix.zallevex.widget;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;

/**
 * Dependency injection Module for widget.
 */
public class WidgetModule {

    /**
     * Instantiate a WidgetInteractor implementation
     *
     * @param context                   the application context
     * @param authManager               the auth manager, used to check if the user is logged
     * @param userNotifier              the user notifier default instance
     * @param zallevexDataNotifier     the dashboard notifier default instance
     * @param globalDispatcher          the global dispatcher instance
     * @param timeServer                the TimeServer used to calculate if a data is UpToDate
     * @return {@link WidgetInteractorImpl}
     */
    public WidgetInteractor provideWidgetInteractor(Context context,
                                                    AuthManager authManager,
                                                    UserNotifier userNotifier,
                                                    ZallevexDataNotifier zallevexDataNotifier,
                                                    GlobalDispatcher globalDispatcher,
                                                    TimeServer timeServer) {

        // The constructor takes globalDispatcher before zallevexDataNotifier, the reverse of this
        // method's parameters. Each call builds a new instance with its own persistor and
        // presenter list, and reads the notifier's current model at once.
        return new WidgetInteractorImpl(context,
                authManager,
                userNotifier,
                globalDispatcher,
                zallevexDataNotifier,
                timeServer);
    }
}
