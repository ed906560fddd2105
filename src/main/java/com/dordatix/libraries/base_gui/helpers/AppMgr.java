package com.dordatix.libraries.base_gui.helpers;

import com.dordatix.base.application.BApp;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;

/**
 * Application-wide manager of the legacy GUI library, created once by BaseGuiApp.getAppMgr().
 */
public class AppMgr {

    /**
     * Storage of the legacy screens (the graph view keeps its zoom and time position there). Built
     * over the application context, so BApp must be created before the first getAppMgr() call.
     */
    public final StorageManager storageManager;

    public AppMgr() {
        storageManager = new StorageManagerImpl(BApp.appContext);
    }
}
