package com.dordatix.base.request.queue;

/**
 * Supplies the priority value of a request type, which the queue compares when placing new
 * requests.
 */
public interface PriorityManager {

    int getPriority(String type);

}
