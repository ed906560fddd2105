package com.dordatix.framing;

import androidx.annotation.NonNull;

/**
 * A typed list of parts; a key of the key store is stored as one frame.
 */
public final class Frame {

    private final int type;
    private final FramePart[] parts;

    public Frame(int type, @NonNull FramePart[] parts) {
        this.type = type;
        this.parts = parts;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public FramePart[] getParts() {
        return parts;
    }
}
