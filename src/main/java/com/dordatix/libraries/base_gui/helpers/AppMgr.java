package com.dordatix.libraries.base_gui.helpers;

/**
 * Application-wide manager of the legacy GUI library, created once by BaseGuiApp.getAppMgr().
 */
public class AppMgr {

    public AppMgr() {
    }
}
