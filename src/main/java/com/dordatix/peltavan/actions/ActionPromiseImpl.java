/*
 * Counts outstanding work for a group of actions and reports when it ends. Each retain adds one
 * and each release subtracts one; the release that reaches zero marks the promise finished and
 * calls the completion with the failure flag. Any reported error sets that flag and is offered to
 * an optional error handler.
 */
package com.dordatix.peltavan.actions;

import com.dordatix.logger.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class ActionPromiseImpl implements ActionPromise {

    public ActionCompletion completion = null;
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    public boolean hasFailed = false;
    public ActionError errorHandler = null;
    public boolean finished = false;

    @Override
    public synchronized final void release() {
        // Example: retain, retain, release, release gives 1, 2, 1, 0, so only the second release
        // fires the completion.
        if (pendingCount.decrementAndGet() == 0) {
            finished = true;
            ActionCompletion currentCompletion = completion;
            if (currentCompletion != null) {
                try {
                    currentCompletion.onFinished(hasFailed);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public synchronized final boolean handleError(Object source, Error error, boolean alreadyHandled) {
        hasFailed = true;
        ActionError currentErrorHandler = errorHandler;

        if (currentErrorHandler != null) {
            try {
                // The non-short-circuit | makes the handler run even when alreadyHandled is
                // already true.
                return alreadyHandled | currentErrorHandler.onError(source, error, alreadyHandled);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return alreadyHandled;
    }

    @Override
    public synchronized final void retain() {
        pendingCount.incrementAndGet();
    }
}
