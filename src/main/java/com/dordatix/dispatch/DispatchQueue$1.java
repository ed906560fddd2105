package com.dordatix.dispatch;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class DispatchQueue$1 implements Runnable {
    public final Runnable runnable;
    public final ReentrantLock lock;
    public final boolean[] flags;
    public final Condition condition;

    public DispatchQueue$1(Runnable runnable, ReentrantLock lock, boolean[] flags, Condition condition) {
        this.runnable = runnable;
        this.lock = lock;
        this.flags = flags;
        this.condition = condition;
    }

    @Override
    public final void run() {
        this.runnable.run();
        // The job runs first. The flag is then set under the waiter's lock so its check sees it.
        // There is only one waiter, so signal is enough.
        this.lock.lock();
        this.flags[0] = true;
        this.condition.signal();
        this.lock.unlock();
    }
}
