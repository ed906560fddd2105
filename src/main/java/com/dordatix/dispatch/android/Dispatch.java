package com.dordatix.dispatch.android;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.concurrent.Executor;

/**
 * Where Android code hands its jobs: {@link #main} (and its other names) runs them on the main
 * thread, {@link #background} on a shared pool of worker threads.
 */
public final class Dispatch {

    /** Runs jobs on the main thread, in posting order. */
    public static final Queue main = new Queue(null);
    public static final Queue mainThread = main;
    public static final Queue mainQueue = main;
    public static final Queue queue = main;

    /** Runs jobs on worker threads. */
    public static final Queue background =
            new Queue(new DispatchQueue("AndroidBackgroundQueue", DispatchQueueType.Concurrent));

    private Dispatch() {
    }

    public static final class Queue implements Executor {
        private final DispatchQueue workers;
        private Handler handler;

        Queue(DispatchQueue workers) {
            this.workers = workers;
        }

        public void post(Runnable r) {
            if (workers != null) {
                workers.execute(r);
            } else {
                handler().post(r);
            }
        }

        @Override
        public void execute(Runnable r) {
            post(r);
        }

        public void dispatch(Runnable r) {
            post(r);
        }

        private synchronized Handler handler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }
}
