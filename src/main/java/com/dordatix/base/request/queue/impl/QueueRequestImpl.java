/*
 * Shared state of a queued request. info supplies the type, parameters holds the action's
 * arguments including one GenericListener slot, and queue is set by attachQueue when the request
 * is started. QueueAdvancingListener wraps a caller's listener, so any result first tells the
 * queue the request is finished and then passes that result on.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.queue.QueueRequest;
import com.dordatix.base.request.queue.SquashRequestInfo;

public abstract class QueueRequestImpl implements QueueRequest {

    /**
     * @see com.dordatix.base.request.queue.RequestInfo
     */
    public SquashRequestInfo info;
    /**
     * Parameters passed to the action
     */
    public Object[] parameters;
    /**
     * Action that will be executed when the task is dequeued
     */
    public MethodHelper.Method action;

    /**
     * A null element fails instanceof, so a null listener argument is not found and the method
     * returns -1.
     */
    public final int findListenerIndex() {
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] instanceof GenericListener) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stays null until attachQueue, which runFirst calls before execute.
     */
    public QueueApiImpl queue;

    @Override
    public final String getType() {
        return info.getType();
    }

    @Override
    public final void attachQueue(QueueApiImpl queue) {
        this.queue = queue;
    }

    static class QueueAdvancingListener implements GenericListener {
        public final QueueRequestImpl request;
        public final GenericListener listener;

        public QueueAdvancingListener(QueueRequestImpl request, GenericListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public final boolean onError(RequestError apiError, boolean retry) {
            QueueRequestImpl queueRequestImpl = this.request;
            QueueApiImpl queueApiImpl = queueRequestImpl.queue;
            // The queue advances before the wrapped listener sees the result, so that listener
            // runs after the next request may already have started.
            queueApiImpl.onRequestFinished(queueRequestImpl);
            if (this.listener != null) {
                return this.listener.onError(apiError, retry);
            }
            // With no wrapped listener, an error yields false.
            return false;
        }

        @Override
        public final void onSuccess(Object o) {
            QueueRequestImpl queueRequestImpl = this.request;
            QueueApiImpl queueApiImpl = queueRequestImpl.queue;
            queueApiImpl.onRequestFinished(queueRequestImpl);
            if (this.listener != null) {
                this.listener.onSuccess(o);
            }
        }
    }
}
