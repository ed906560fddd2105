/*
 * A squashable request whose listener list holds the caller's own listener plus those taken from
 * requests merged into it. When it runs, execute puts a wrapper in the listener slot that first
 * advances the queue and then notifies every gathered listener, and then invokes the action with
 * the full argument array.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.queue.SquashRequest;
import com.dordatix.base.request.queue.SquashRequestInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SquashRequestImpl extends QueueRequestImpl implements SquashRequest {

    /**
     * Refers to the same object as info, stored with the SquashRequestInfo type for squash key and
     * merge calls.
     */
    public final SquashRequestInfo info2;
    public final LinkedList<GenericListener> listeners;


    public SquashRequestImpl(SquashRequestInfo info,
                             MethodHelper.Method action,
                             Object... parameters) {
        this.info = info;
        this.parameters = parameters;
        this.action = action;
        this.info2 = info;
        listeners = new LinkedList<>();

        // If the listener argument is null, no slot is found, so the list starts empty.
        int idx = findListenerIndex();
        if (idx != -1) {
            Object candidate = parameters[idx];
            if (candidate != null) {
                listeners.add((GenericListener) candidate);
            }
        }
    }


    @Override
    public final String getSquashKey() {
        return info2.getSquashKey();
    }

    @Override
    public final void addListeners(List<GenericListener> listeners) {
        this.listeners.addAll(listeners);
    }

    @Override
    public final void updateParameters(Object[] params2) {
        // The own parameters go first and the merged request's parameters second; the result
        // replaces the array.
        parameters = info2.mergeParameters(parameters, params2);
    }

    /**
     * Parameters are changed in place. The listener slot ends up holding QueueAdvancingListener
     * wrapping FanOutListener, so a result first advances the queue and then reaches every
     * gathered listener.
     */
    @Override
    public final void execute() throws Exception {
        // forwards results to every listener gathered by squashing
        GenericListener first = new FanOutListener(this);
        // If no listener slot exists, both searches return -1 and the throw below follows.
        // Otherwise the second search finds the same slot, which now holds the FanOutListener.
        int idx = findListenerIndex();
        if (idx != -1) {
            parameters[idx] = first;
        }
        idx = findListenerIndex();
        if (idx == -1) {
            // runFirst logs this and drops the request, so the next one starts.
            throw new Exception("WTF, there is no GenericListener in params types");
        }
        GenericListener listener = parameters[idx] != null ? (GenericListener) parameters[idx] : null;
        parameters[idx] = new QueueRequestImpl.QueueAdvancingListener(this, listener);
        // The action receives the QueueAdvancingListener, and its callback on that listener is
        // what ends this request in the queue.
        action.invoke(parameters);
    }

    @Override
    public final LinkedList getListeners() {
        return listeners;
    }

    @Override
    public final Object[] getParameters() {
        return parameters;
    }

    private static class FanOutListener implements GenericListener {
        public final SquashRequestImpl owner;

        public FanOutListener(SquashRequestImpl owner) {
            this.owner = owner;
        }

        @Override
        public final boolean onError(RequestError apiError, boolean retry) {
            // The retry flag builds up as it goes: each listener receives the OR of the incoming
            // value and all earlier returns. Example: retry=false and the first listener returns
            // true, so the second receives true and the result is true.
            boolean ret = retry;
            Iterator it = owner.listeners.iterator();
            while (it.hasNext()) {
                ret |= ((GenericListener) it.next()).onError(apiError, ret);
            }
            return ret;
        }

        @Override
        public final void onSuccess(Object o) {
            // Listeners are called in list order: the constructor's own listener first, then those
            // added by squashing.
            Iterator it = owner.listeners.iterator();
            while (it.hasNext()) {
                ((GenericListener) it.next()).onSuccess(o);
            }
        }
    }
}
