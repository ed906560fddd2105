/*
 * Runs jobs on labeled thread pools. A serial queue has one worker; a concurrent queue has up to
 * one worker per reported processor. Every submit variant funnels into execute on the pool.
 * executeSync wraps the job in a SignalingJob and blocks the caller until it has run.
 * executeDelayed hands the job to one shared single-thread scheduler, which resubmits it to the
 * owning queue through DelayedJobHandoff after a fixed wait. The processor count and the scheduler
 * are static and shared by all queues.
 */
package com.dordatix.dispatch;

import com.dordatix.dispatch.android.RuntimeCompat;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchQueue {

    // Configuration
    public static final int processorCount;
    public static final ScheduledThreadPoolExecutor scheduler;
    static {
        int coreCount = 0;
        try {
            // Looks up availableProcessorsCompat by reflection. Any failure, including a missing
            // method or a non-Integer result, falls back to the plain Runtime count below.
            Method availableProcessors = RuntimeCompat.class.getMethod("availableProcessorsCompat");
            coreCount = (Integer) availableProcessors.invoke(RuntimeCompat.class);
        } catch (Exception ignore) {
            coreCount = Runtime.getRuntime().availableProcessors();
        }
        processorCount = coreCount;
        // One scheduler thread serves the delays of every queue; it only times jobs and never runs
        // them itself.
        scheduler = new ScheduledThreadPoolExecutor(1,
                new DispatchThreadFactory("DispatchQueue.ScheduledThreadPoolExecutor"));
    }

    // Instance properties
    public final String label;
    public final DispatchQueueType type;
    public final Executor executor;

    /**
     * Class constructor
     *
     * @param typeLabel queue label
     * @param type queue type
     */
    public DispatchQueue(String typeLabel, DispatchQueueType type) {
        this.type = type;
        DispatchThreadFactory dispatchThreadFactory = new DispatchThreadFactory(typeLabel);
        // The label is read back from the factory rather than taken from the argument, so
        // executeSync compares thread names against the factory's value.
        this.label = dispatchThreadFactory.label;
        if (type == DispatchQueueType.Serial) {
            this.executor = new DispatchThreadPoolExecutor(dispatchThreadFactory, 1);
        } else {
            this.executor = new DispatchThreadPoolExecutor(dispatchThreadFactory, processorCount);
        }
    }

    /**
     * @param r runnable
     */
    public final void execute(Runnable r) {
        ((ThreadPoolExecutor) executor).execute(r);
    }

    /** Runs r later on this queue (same as {@link #execute}). */
    public final void async(Runnable r) {
        execute(r);
    }

    /** Runs r later on this queue (same as {@link #execute}). */
    public final void dispatch(Runnable r) {
        execute(r);
    }

    /** Runs r later on this queue (same as {@link #execute}). */
    public final void submit(Runnable r) {
        execute(r);
    }

    /** Runs r later on this queue (same as {@link #execute}). */
    public final void enqueue(Runnable r) {
        execute(r);
    }

    /** Runs r later on this queue (same as {@link #execute}). */
    public final void post(Runnable r) {
        execute(r);
    }

    /** Runs r on this queue and waits for it (same as {@link #executeSync}). */
    public final void sync(Runnable r) {
        executeSync(r);
    }

    /**
     * @param r runnable
     */
    public final void executeDelayed(Runnable r) {

        // Fixed 15000 ms (15 s) delay.
        scheduler.schedule(new DelayedJobHandoff(this, r), 15000L, TimeUnit.MILLISECONDS);
    }

    /**
     * @param r runnable
     */
    public final void executeSync(Runnable r) {
        if (type == DispatchQueueType.Serial) {
            // A thread whose name starts with this queue's label is treated as the serial queue's
            // own worker. Running r inline there avoids queuing behind itself and waiting forever.
            final String threadName = Thread.currentThread().getName();
            if (threadName.indexOf(label) == 0) {
                r.run();
                return;
            }
        }

        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        // This one-element array is the completion flag shared with SignalingJob. It is read and
        // written only under the lock, so a signal sent before this thread reaches await is not
        // lost: the loop sees the flag already set.
        final boolean[] flags = new boolean[]{false};
        execute(new SignalingJob(r, lock, flags, condition));
        lock.lock();
        while (!flags[0]) {
            try {
                // Interrupts are swallowed and the wait resumes, so the caller returns only after
                // the job has finished.
                condition.await();
            } catch (InterruptedException ignored) {
            }
        }
        lock.unlock();
    }

    private static class SignalingJob implements Runnable {
        public final Runnable runnable;
        public final ReentrantLock lock;
        public final boolean[] flags;
        public final Condition condition;

        public SignalingJob(Runnable runnable, ReentrantLock lock, boolean[] flags, Condition condition) {
            this.runnable = runnable;
            this.lock = lock;
            this.flags = flags;
            this.condition = condition;
        }

        @Override
        public final void run() {
            this.runnable.run();
            this.lock.lock();
            this.flags[0] = true;
            this.condition.signal();
            this.lock.unlock();
        }
    }

    private static class DelayedJobHandoff implements Runnable {
        public final DispatchQueue queue;
        public final Runnable action;

        public DelayedJobHandoff(DispatchQueue queue, Runnable action) {
            this.queue = queue;
            this.action = action;
        }

        @Override
        public final void run() {
            // Runs on the scheduler thread after the delay and only resubmits, so the action
            // itself executes on the target queue's pool.
            queue.execute(action);
        }
    }
}
