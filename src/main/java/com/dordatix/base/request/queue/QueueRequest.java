/*
 * A queued unit of work, given its queue through attachQueue before execute runs.
 */
package com.dordatix.base.request.queue;

import com.dordatix.base.request.queue.impl.QueueApiImpl;

public interface QueueRequest {

    void execute() throws Exception;

    String getType();

    void attachQueue(QueueApiImpl queue);
}
