package com.dordatix.dispatch;

class DispatchQueue$2 implements Runnable {
    public final DispatchQueue queue;
    public final Runnable action;

    public DispatchQueue$2(DispatchQueue queue, Runnable action) {
        this.queue = queue;
        this.action = action;
    }

    @Override
    public final void run() {
        // This runs on the scheduler thread and only resubmits, so the action itself runs on the
        // queue's own threads.
        queue.execute(action);
    }
}
