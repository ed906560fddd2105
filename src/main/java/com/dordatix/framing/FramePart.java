package com.dordatix.framing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * One typed value of a frame. marshalled says whether the bytes hold an encoded structure rather
 * than a raw value. Two parts are equal when type, flag and bytes are equal.
 */
public final class FramePart {

    private final int type;
    private final boolean marshalled;
    private final byte[] data;

    public FramePart(int type, boolean marshalled, @NonNull byte[] data) {
        this.type = type;
        this.marshalled = marshalled;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public boolean isMarshalled() {
        return marshalled;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FramePart)) {
            return false;
        }
        FramePart that = (FramePart) other;
        return type == that.type && marshalled == that.marshalled && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (marshalled ? 1 : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
