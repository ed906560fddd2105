package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;

/**
 * Wraps the caller's listener so the queue advances before the caller hears the result.
 */
class QueueRequestImpl$1 implements GenericListener {
    public final QueueRequestImpl request;
    public final GenericListener listener;

    public QueueRequestImpl$1(QueueRequestImpl request, GenericListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final boolean onError(RequestError apiError, boolean retry) {
        QueueRequestImpl queueRequestImpl = this.request;
        QueueApiImpl queueApiImpl = queueRequestImpl.queue;
        // Completion is reported first, so the next queued request may start before the listener
        // runs.
        queueApiImpl.onRequestFinished(queueRequestImpl);
        if (this.listener != null) {
            return this.listener.onError(apiError, retry);
        }
        // With no listener to ask, the error result is false.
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
