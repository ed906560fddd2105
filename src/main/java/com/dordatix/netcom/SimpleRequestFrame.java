/*
 * Request frame answered by a single response. When the lazily created response accepts a chunk,
 * an ActionRunnable of kind 5 is posted to the default queue. That task calls runCallback, which
 * hands the response to the listener and logs any exception the listener throws.
 */
package com.dordatix.netcom;

import com.dordatix.dispatch.Dispatch;
import com.dordatix.logger.Logger;

public abstract class SimpleRequestFrame<Response extends NetcomResponseFrame> implements NetcomRequestFrame {
    private final Class<Response> responseClass;
    private Response receiveResponse;
    private Listener<Response> listener;

    public SimpleRequestFrame(Class<Response> responseClass, Listener<Response> inListener) {
        this.responseClass = responseClass;
        listener = inListener;
    }

    // Invoked by the dispatched ActionRunnable once the response has been parsed
    public static void runCallback(SimpleRequestFrame frame) {
        frame.deliverResponse();
    }

    @Override
    public boolean isFinished() {
        // Always true, even before any reply arrives, so callers polling isFinished never wait on
        // this frame.
        return true;
    }

    @Override
    public boolean notifyTimeout() {
        // notifyTimeout frame if is a simple request
        if (listener == null)
            return false;
        return listener.onTimeout();
    }

    @Override
    public long timeoutInMilliseconds() {
        // 60000 ms, so each exchange gets 60 seconds.
        return 60000L;
    }

    @Override
    public boolean tryParseResponse(final byte[] bytes) {
        try {
            if (receiveResponse == null) {
                // The response is built reflectively with its no-argument constructor. If
                // construction fails, the exception is logged and false is returned.
                receiveResponse = responseClass.newInstance();
            }
            final boolean responseHandled = receiveResponse.parseFrame(bytes);
            // Because isFinished is always true, this reduces to responseHandled. Every accepted
            // chunk posts another delivery of the same response object.
            if (responseHandled && isFinished()) {
                // notify frame parsed if it is a simple request
                Dispatch.defaultQueue.execute(new ActionRunnable(this, 5));
            }
            return responseHandled;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * Runs on the dispatch queue. Unlike MultiRequestFrame, exceptions from the listener are
     * caught and logged here.
     */
    private void deliverResponse() {
        if (listener != null) {
            try {
                listener.onResponse(receiveResponse);
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
    }
}
