/*
 * Entry point for adding requests; enqueue accepts only squashable requests.
 */
package com.dordatix.base.request.queue;

import com.dordatix.base.request.queue.impl.SquashRequestImpl;

public interface QueueApi {

    void enqueue(SquashRequestImpl request);

}
