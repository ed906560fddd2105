/*
 * Concurrent queue of actions served by a worker thread that starts when the queue is built. add,
 * addAll and offer signal notEmpty after inserting, so a waiting worker wakes up. clear interrupts
 * the current worker, empties the queue and starts a fresh worker on the same queue.
 */
package com.dordatix.keystore;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class KeyStoreQueue extends ConcurrentLinkedQueue<Action> {

    public static final int IDLE = 0;
    public final ReentrantLock lock;
    public final Condition notEmpty;
    public Thread worker;

    public KeyStoreQueue() {
        super();

        lock = new ReentrantLock();
        notEmpty = lock.newCondition();

        // The worker starts inside the constructor, so it runs before the caller receives the
        // queue.
        worker = new Thread(new KeyStoreQueueWorker(this));
        worker.start();
    }

    @Override
    public boolean add(Action action) {

        boolean success = super.add(action);
        release();
        return success;
    }

    @Override
    public boolean addAll(Collection collection) {

        boolean success = super.addAll(collection);
        release();
        return success;
    }

    @Override
    public void clear() {

        // The old worker is interrupted before the queue is emptied, and a new worker replaces it.
        worker.interrupt();

        super.clear();

        worker = new Thread(new KeyStoreQueueWorker(this));
        worker.start();
    }

    @Override
    public boolean offer(Action action) {

        boolean success = super.offer(action);
        release();
        return success;
    }

    // Wakes up the worker waiting for new actions.
    public void release() {

        try {
            lock.lock();
            // signalAll requires the lock to be held, which is why the lock is taken around it.
            notEmpty.signalAll();
        }
        finally {
            lock.unlock();
        }
    }
}
