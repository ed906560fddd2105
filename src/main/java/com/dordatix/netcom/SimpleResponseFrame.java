/*
 * Base for single-frame responses. It holds a response type, 2 until set, and a size, 0 until set,
 * which fillResponse assigns together.
 */
package com.dordatix.netcom;

public abstract class SimpleResponseFrame implements NetcomResponseFrame {

    private short responseType = 2;
    private short size = 0;

    public void fillResponse(final short responseKind, final short responseSize) {
        this.responseType = responseKind;
        this.size = responseSize;
    }

    public short getResponseType() {
        return responseType;
    }

    public short getSize() {
        return size;
    }

}
