/*
 * Holds and logs the status code of a network disconnect. A code of 0 means no errors; any other
 * code counts as an error.
 */
package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.SimpleResponseFrame;

public class DisconnectNetworkResponseFrame extends SimpleResponseFrame {

    private Integer ackValue = null;

    public void fillResponse(short reserved, short size, int netcomStatus) {
        this.ackValue = netcomStatus;
        Logger.p("DisconnectNetworkResponseFrame ACK: %d", netcomStatus);
        super.fillResponse(reserved, size);
    }

    public int getValue() {
        // Unboxing throws NullPointerException if fillResponse has not yet set the code. hadErrors
        // has the same precondition.
        return ackValue;
    }

    public boolean hadErrors() {
        return (ackValue != 0);
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
