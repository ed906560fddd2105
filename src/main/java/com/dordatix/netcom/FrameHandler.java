/*
 * Declares a single no-argument call whose boolean result reports handling.
 */
package com.dordatix.netcom;

public interface FrameHandler {

    boolean handle();

}
