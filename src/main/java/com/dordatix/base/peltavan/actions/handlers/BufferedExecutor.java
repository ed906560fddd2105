/*
 * Holds a main-thread Android Handler that turns each message it receives into a dispatch on the
 * given dispatcher. The one-argument constructor passes a HomeDispatcher with 1000 as the second
 * argument.
 */
package com.dordatix.base.peltavan.actions.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class BufferedExecutor {
    public BufferedExecutor(HomeDispatcher homeDispatcher) {
        this(homeDispatcher, 1000);
    }

    public BufferedExecutor(SimpleDispatcher simpleDispatcher, int i) {
        // Binding to the main looper makes handleMessage run on the main thread, whichever thread
        // sent the message.
        new DispatchHandler(Looper.getMainLooper(), simpleDispatcher);
    }

    private static class DispatchHandler extends Handler {
        public final SimpleDispatcher dispatcher;

        public DispatchHandler(Looper looper, SimpleDispatcher simpleDispatcher) {
            super(looper);
            this.dispatcher = simpleDispatcher;
        }

        // The message carries the object to dispatch and the action whose promise it joins
        @Override
        public final void handleMessage(Message message) {
            // message.obj must be a Pair whose second element is an Action; anything else throws
            // ClassCastException.
            Pair pair = (Pair) message.obj;
            this.dispatcher.dispatchObject(pair.first, ((Action) pair.second).getPromise());
        }
    }
}
