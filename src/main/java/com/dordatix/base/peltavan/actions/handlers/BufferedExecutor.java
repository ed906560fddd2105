package com.dordatix.base.peltavan.actions.handlers;

import android.os.Looper;

import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class BufferedExecutor {
    public BufferedExecutor(HomeDispatcher homeDispatcher) {
        this(homeDispatcher, 1000);
    }

    public BufferedExecutor(SimpleDispatcher simpleDispatcher, int i) {
        // The handler is bound to the main looper, so its messages run on the main thread.
        new BufferedExecutor$1(Looper.getMainLooper(), simpleDispatcher);
    }
}
