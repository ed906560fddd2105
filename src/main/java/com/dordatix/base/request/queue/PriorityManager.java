package com.dordatix.base.request.queue;

/**
 * Supplies the priority value the queue compares when placing new requests.
 */
public interface PriorityManager {

    int getPriority();

}
