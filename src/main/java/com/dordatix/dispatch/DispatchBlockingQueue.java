package com.dordatix.dispatch;

import java.util.concurrent.LinkedBlockingQueue;

class DispatchBlockingQueue extends LinkedBlockingQueue<Runnable> {

    /**
     * Accepts a job while 0 or 1 are waiting, so up to two wait. A refusal makes
     * ThreadPoolExecutor start another thread, up to its maximum.
     */
    @Override
    public final boolean offer(Runnable r) {

        // Only accepts a job while the queue holds at most one job
        return size() <= 1 && super.offer(r);
    }
}
