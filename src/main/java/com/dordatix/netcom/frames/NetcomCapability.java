package com.dordatix.netcom.frames;

/**
 * One capability a device reports in its GetCapabilitiesResponseFrame, kept as the device's own
 * number: the code holds no table of capability numbers, so none is named here.
 */
public final class NetcomCapability {

    private final int value;

    private NetcomCapability(int value) {
        this.value = value;
    }

    /**
     * Returns null for a negative number, which no device reports as a capability.
     */
    public static NetcomCapability fromValue(int value) {
        if (value < 0) {
            return null;
        }
        return new NetcomCapability(value);
    }

    public int getValue() {
        return value;
    }
}
