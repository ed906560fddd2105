/*
 * Collects the reply to a coupling query. fillResponse wraps the received MAC and ack byte in a
 * Module and marks the reply complete. setAck records a separate status and ends the wait when
 * that status is nonzero.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiResponseFrame;
import com.dordatix.netcom.frames.ie.Module;

public class CouplingGetResponseFrame extends MultiResponseFrame {

    private Module module;
    /**
     * Changed only by setAck. The ack byte given to fillResponse goes into the Module, not here,
     * so this field reads 0 unless setAck has run.
     */
    private int ackValue = 0;
    private static final int NO_ADRESS_AVAIL = 0;

    private boolean isAllResponseReceived = false;

    public void fillResponse(short reserved, short size, byte[] moduleMac, byte ackValue) {
        this.module = new Module(moduleMac, ackValue, NO_ADRESS_AVAIL);
        isAllResponseReceived = true;
        super.fillResponse(reserved, size);
    }

    public int getAckValue() {
        return ackValue;
    }

    public Module getModule() {
        return module;
    }

    @Override
    public boolean isAllResponseReceived() {
        return isAllResponseReceived;
    }

    @Override
    public native boolean parseFrame(byte[] data);

    public void setAck(int ackValue) {
        this.ackValue = ackValue;

        // A non-zero ack ends the wait for further responses
        if (ackValue != 0) {
            isAllResponseReceived = true;
        }
    }
}
