/*
 * Pairs a cut type with an optional list of byte chunks. The long constructor uses type 42 with
 * the value's 8 big-endian bytes, and the type-only constructor leaves chunks null.
 */
package com.dordatix.keystore;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CutPattern {

    public final int type;
    public final ArrayList<byte[]> chunks;

    public CutPattern(long chunk) {
        this(42, ByteBuffer.allocate(Long.BYTES).putLong(chunk).array());
    }

    public CutPattern(int type) {

        this.type = type;
        this.chunks = null;
    }

    public CutPattern(int type, byte[] chunk) {

        this.type = type;

        this.chunks = new ArrayList<byte[]>();
        this.chunks.add(chunk);
    }
}
