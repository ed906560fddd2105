/*
 * Posts runnables to Android's main thread through one static Handler bound to the main Looper.
 */
package com.dordatix.dispatch.android;

import android.os.Handler;
import android.os.Looper;

public final class MainDispatchQueue {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        Looper.getMainLooper().getThread();
    }

    public final void post(Runnable r) {
        handler.post(r);
    }

}
