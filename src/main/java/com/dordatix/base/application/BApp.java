package com.dordatix.base.application;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

/**
 * Base of the legacy application chain: keeps the running application and its context in static
 * fields once created.
 */
public abstract class BApp<ComponentMgrType> extends MultiDexApplication {

    public static BApp instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
