/*
 * Holds a Handler bound to the main looper for posting work.
 */
package com.dordatix.android.pulling;

import android.os.Handler;
import android.os.Looper;

public class SchedulerImpl {

    public final Handler handler;

    public SchedulerImpl() {
        handler = new Handler(Looper.getMainLooper());
    }
}
