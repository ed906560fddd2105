package com.dordatix.queue.interfaces;

/**
 * A message waiting in an {@link com.dordatix.queue.NAOQueue}; priority 3 goes to the front.
 */
public class NAOGenericMsg {

    public final int priority;

    public NAOGenericMsg(int priority) {
        this.priority = priority;
    }
}
