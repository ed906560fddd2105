package com.dordatix.dispatch;

public class Dispatch {
    /**
     * Shared process-wide queue that runs up to processorCount jobs at once.
     */
    public static final DispatchQueue defaultQueue = new DispatchQueue("DefaultBackgroundQueue", DispatchQueueType.Concurrent); // <<-- always Concurrent

    /** The same shared queue, under the name the injected components use. */
    public static final DispatchQueue DEFAULT = defaultQueue;
}
