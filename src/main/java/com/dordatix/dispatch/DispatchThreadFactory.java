package com.dordatix.dispatch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a queue "label-N", so that a thread can tell which queue it belongs to.
 */
final class DispatchThreadFactory implements ThreadFactory {

    public final String label;
    private final AtomicInteger count = new AtomicInteger();

    DispatchThreadFactory(String label) {
        this.label = label;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, label + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
