package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.base.request.queue.SquashRequest;
import com.dordatix.base.request.queue.SquashRequestInfo;

import java.util.LinkedList;
import java.util.List;

public class SquashRequestImpl extends QueueRequestImpl implements SquashRequest {

    public final SquashRequestInfo info2;
    public final LinkedList<GenericListener> listeners;


    /**
     * The listener found in parameters seeds listeners, so it is called first when results fan
     * out.
     */
    public SquashRequestImpl(SquashRequestInfo info,
                             MethodHelper.Method action,
                             Object... parameters) {
        this.info = info;
        this.parameters = parameters;
        this.action = action;
        this.info2 = info;
        listeners = new LinkedList<>();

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
        parameters = info2.mergeParameters(parameters, params2);
    }

    /**
     * Parameters are changed in place. The listener slot ends up holding QueueRequestImpl$1
     * wrapping SquashRequestImpl$1, so a result first advances the queue and then reaches every
     * gathered listener.
     */
    @Override
    public final void execute() throws Exception {
        // forwards results to every listener gathered by squashing
        GenericListener first = new SquashRequestImpl$1(this);
        int idx = findListenerIndex();
        if (idx != -1) {
            parameters[idx] = first;
        }
        // This second lookup finds the fan-out listener just placed; it returns -1 only when no
        // listener slot existed.
        idx = findListenerIndex();
        if (idx == -1) {
            // runFirst logs this and drops the request, so the next one starts.
            throw new Exception("WTF, there is no GenericListener in params types");
        }
        GenericListener listener = parameters[idx] != null ? (GenericListener) parameters[idx] : null;
        parameters[idx] = new QueueRequestImpl$1(this, listener);
        // The array itself is passed as the varargs array, so the wrapper reads the arguments in
        // parameter order.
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
}
