package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;

import java.util.Iterator;

class SquashRequestImpl$1 implements GenericListener {
    public final SquashRequestImpl owner;

    public SquashRequestImpl$1(SquashRequestImpl owner) {
        this.owner = owner;
    }

    /**
     * retry is OR-accumulated. Once any listener returns true, later listeners receive true and
     * the result stays true.
     */
    @Override
    public final boolean onError(RequestError apiError, boolean retry) {
        boolean ret = retry;
        Iterator it = owner.listeners.iterator();
        while (it.hasNext()) {
            ret |= ((GenericListener) it.next()).onError(apiError, ret);
        }
        return ret;
    }

    /**
     * Listeners are called in list order: the survivor's own first, then absorbed ones.
     */
    @Override
    public final void onSuccess(Object o) {
        Iterator it = owner.listeners.iterator();
        while (it.hasNext()) {
            ((GenericListener) it.next()).onSuccess(o);
        }
    }
}
