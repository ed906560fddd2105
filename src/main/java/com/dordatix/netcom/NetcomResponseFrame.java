package com.dordatix.netcom;

/**
 * Incoming frame; parseFrame fills it from the received bytes and tells whether they were its own.
 */
public interface NetcomResponseFrame {

    boolean parseFrame(byte[] bytes);
}
