package com.dordatix.dispatch;

/**
 * Serial queues run one job at a time, in order; Concurrent queues run up to one job per processor.
 */
public enum DispatchQueueType {
    Serial,
    Concurrent
}
