package com.dordatix.netcom;

/**
 * Takes a received frame that no request was waiting for.
 */
public interface UnexpectedFrameHandler {

    void handle(byte[] frame);
}
