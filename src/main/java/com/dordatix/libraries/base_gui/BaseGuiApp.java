/*
 * Application base that hands out one shared AppMgr through a static field.
 */
package com.dordatix.libraries.base_gui;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.helpers.AppMgr;

public abstract class BaseGuiApp<ComponentMgrType> extends BApp<ComponentMgrType>
{
    /* MEMBERS */
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public static AppMgr appMgr;


    /* STATIC */
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public synchronized static AppMgr getAppMgr()
    {
        // Created on the first call and returned unchanged after that; synchronized on the class,
        // so concurrent first calls still create only one instance.
        if (appMgr == null)
        {
            appMgr = new AppMgr();
        }
        return appMgr;
    }
}
