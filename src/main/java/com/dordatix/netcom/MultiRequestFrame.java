/*
 * Request frame whose reply can arrive over several received chunks. One lazily created response
 * object takes each chunk until it reports that all parts have arrived. The frame then marks
 * itself finished and posts the listener callback to the default dispatch queue. Callers can poll
 * isFinished to tell when the exchange is over.
 */
package com.dordatix.netcom;

import com.dordatix.dispatch.Dispatch;
import com.dordatix.logger.Logger;

public abstract class MultiRequestFrame<Response extends MultiResponseFrame> implements NetcomRequestFrame {

    private final Class<Response> responseClass;
    private Response receiveResponse;
    private boolean isFinished;
    private Listener<Response> listener;

    public MultiRequestFrame(Class<Response> classResponse, Listener<Response> inlistener) {
        responseClass = classResponse;
        listener = inlistener;
    }

    @Override
    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public boolean notifyTimeout() {
        // With no listener, a timeout is reported as unhandled.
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
                // The response is built reflectively through its no-argument constructor on the
                // first chunk and reused for later chunks. If construction fails, the exception is
                // logged and false is returned.
                receiveResponse = responseClass.newInstance();
            }
            final boolean responseHandled = receiveResponse.parseFrame(bytes);
            // A chunk that is accepted but leaves the reply incomplete returns true without
            // finishing the frame.
            if (responseHandled && receiveResponse.isAllResponseReceived()) {
                setFinished(true);
                Dispatch.defaultQueue.execute(new Runnable() {
                    public void run() {
                        // The listener is read when the queued task runs, not at parse time, and
                        // an exception it throws is not caught here.
                        if (listener != null)
                            listener.onResponse(receiveResponse);
                    }
                });
            }
            return responseHandled;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    private void setFinished(boolean frameFinished) {
        isFinished = frameFinished;
    }

}
