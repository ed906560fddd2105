/*
 * Holds the reply to an accelerometer position check. fillResponse stores the status, and the
 * getters map it to a Case orientation. Any value that matches no Case reads as
 * NETCOM_ACC_UNKNOWN, which hadErrors counts as an error.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class AccelerometerDevicePositionCheckResponseFrame extends SimpleResponseFrame {

    public enum Case {

        NETCOM_ACC_UNKNOWN(0),
        NETCOM_ACC_UP(1),
        NETCOM_ACC_DOWN(2),
        NETCOM_ACC_LEFT(3),
        NETCOM_ACC_RIGHT(4),
        NETCOM_ACC_FRONT(5),
        NETCOM_ACC_BACK(6);

        private final int value;

        private Case(int value) {
            this.value = value;
        }

        /**
         * Scans the seven constants in order. Any value outside 0..6, such as -1, falls back to
         * NETCOM_ACC_UNKNOWN instead of throwing.
         */
        public static Case fromInt(int value) {
            for (Case errorCode : Case.values()) {
                if (errorCode.getValue() == value) {
                    return errorCode;
                }
            }
            return NETCOM_ACC_UNKNOWN;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Stays -1 until fillResponse runs, so an unfilled frame reads as NETCOM_ACC_UNKNOWN and
     * hadErrors returns true.
     */
    private int ackValue = -1;

    public void fillResponse(short reserved, short size, int netcomStatus) {
        ackValue = netcomStatus;
        super.fillResponse(reserved, size);
    }

    public Case getOrientationValue() {
        return Case.fromInt(ackValue);
    }

    public int getRawAck() {
        return ackValue;
    }

    public boolean hadErrors() {
        return Case.fromInt(ackValue) == Case.NETCOM_ACC_UNKNOWN;
    }

    @Override
    public native boolean parseFrame(byte[] data);

}
