/*
 * Abstract application base that holds static resource and logic controllers and wraps the default
 * uncaught-exception handler during onCreate. Subclasses report an AppType, which DordaTixReceiver
 * uses to suffix its action names.
 */
package com.dordatix.dordatix.nslibrary;

import com.dordatix.base.application.AppType;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;
import com.dordatix.dordatix.nslibrary.common.storage.ressources.NSResourceCtrlBase;

public abstract class NABaseApp<ComponentMgrType> extends BaseGuiApp<ComponentMgrType> {
    /**
     * These are static slots shared across the process, and this class never assigns them.
     */
    public static NSResourceCtrlBase resourceCtrl;
    public static LogicCtrlBase logicCtrl;

    public abstract AppType getAppType();

    @Override
    public void onCreate() {
        UtilsWeb.getUserAgent(this);
        super.onCreate();
        // The handler is captured after super.onCreate, so the handler it delegates to is
        // whichever one the superclass left installed.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Delegate uncaught exceptions to the previously installed handler
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable t) {
                // Each uncaught exception is passed unchanged, with its thread, to the captured
                // handler.
                defaultUncaughtExceptionHandler.uncaughtException(thread, t);
            }
        });
        if (getAppType() != null) {
            getAppType().value();
        }
    }
}
