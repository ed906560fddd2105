package com.dordatix.queue.interfaces;

/**
 * Owner of an {@link com.dordatix.queue.NAOQueue}, asked to send the next message while messages
 * are waiting.
 */
public interface NAOQueueListener {
}
