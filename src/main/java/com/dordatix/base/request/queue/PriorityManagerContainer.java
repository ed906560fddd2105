/*
 * Holds no state; both constructors do nothing and ignore their argument.
 */
package com.dordatix.base.request.queue;

public class PriorityManagerContainer {

    public PriorityManagerContainer() {
    }

    public PriorityManagerContainer(int value) {
    }

}
