package com.dordatix.keystore;

import java.util.concurrent.locks.ReentrantLock;

public final class KeyStoreQueueWorker implements Runnable {
    public final KeyStoreQueue queue;
    public KeyStoreQueueWorker(KeyStoreQueue starter) {
        queue = starter;
    }

    @Override
    public final void run() {
            /*
             * Tries to poll from the queue then run the corresponding action
             *  and waits for the actionListener to set it done.
             * If the queue was empty, it falls asleep in the condition.
             * If the worker is interrupted, it aborts and quits.
             */
        try {
            while (true) {
                Action action = queue.poll();
                if (action == null) {
                    ReentrantLock lock = queue.lock;
                    try {
                        lock.lock();
                        action = queue.poll();
                        if (action == null) {
                            queue.notEmpty.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                    if (action == null) {
                        continue;
                    }
                }
                if (action.canRun()) {
                    action.run();
                } else {
                    KeyStoreManager.ActionListener listener = action.listener;
                    if (listener != null) {
                        KeyStoreError error = new KeyStoreError();
                        error.code = 1;
                        listener.onError(error);
                    }
                    action.done = true;
                }
                while (!action.done) {
                    Thread.sleep(200L);
                }
                action.done = false;
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
