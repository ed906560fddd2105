/*
 * A queued request that can absorb a waiting request with the same squash key, taking over that
 * request's listeners and merging in its parameters.
 */
package com.dordatix.base.request.queue;

import com.dordatix.api.GenericListener;

import java.util.LinkedList;
import java.util.List;

public interface SquashRequest extends QueueRequest {

    String getSquashKey();

    void addListeners(List<GenericListener> listeners);

    void updateParameters(Object[] parameters);

    LinkedList getListeners();

    Object[] getParameters();
}
