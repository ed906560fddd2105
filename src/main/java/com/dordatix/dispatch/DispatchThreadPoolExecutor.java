/*
 * Pool with one core thread and up to maxThreads. Because the queue refuses offers once two jobs
 * wait, extra threads are added early, and every thread, core included, exits after 60 idle
 * seconds.
 */
package com.dordatix.dispatch;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DispatchThreadPoolExecutor extends ThreadPoolExecutor {
    public DispatchThreadPoolExecutor(ThreadFactory threadFactory, int maxThreads) {
        super(1, maxThreads, 60L, TimeUnit.SECONDS, new DispatchBlockingQueue(), threadFactory, new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                if (executor != null) {
                    try {
                        // At maxThreads a refused job is forced in with put instead of being
                        // dropped. Only if that put is interrupted, or no executor is given, is
                        // the caller's interrupt flag set.
                        executor.getQueue().put(r);
                        return;
                    } catch (InterruptedException ignore) {
                    }
                }
                Thread.currentThread().interrupt();
            }
        });
        allowCoreThreadTimeOut(true);

    }
}
