package com.dordatix.netcom.frames;

/**
 * Kind of the label code a LabelCodeCheckRequestFrame asks the device to check, as the byte the
 * frame carries. The code holds no table of these kinds, so the caller gives the device's number.
 */
public final class LabelCodeType {

    private final byte value;

    public LabelCodeType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
