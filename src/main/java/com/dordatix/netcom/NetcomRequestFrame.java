package com.dordatix.netcom;

/**
 * Outgoing frame that also parses its own reply and decides when it is done.
 */
public interface NetcomRequestFrame<Response> {

    byte[] getBytes();

    /**
     * Notify for timeout
     *
     * @return true if the event has been handled, false otherwise
     */
    boolean notifyTimeout();

    interface Listener<Res> {

        /**
         * Return true if the timeout has been handled
         * @return true if the listener has processed the timeout
         */
        boolean onTimeout();

        void onResponse(Res response);
    }

    /**
     *
     * @return the timeout time
     */
    long timeoutInMilliseconds();

    /**
     * Tries to parse a response
     *
     * @param data data received
     * @return true if the response has matched for this request and has been taken in account
     */
    boolean tryParseResponse(byte[] data);

    /**
     *
     * @return true if the frame has finished all parsing operations
     */
    boolean isFinished();
}
