package com.dordatix.netcom.tlv8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TLV8Test {

    @Test
    public void joinsFragmentsOfOneTagAndKeepsOtherTags() {
        byte[] data = {1, 2, 'a', 'b', 1, 1, 'c', 6, 1, 9};
        TLV8 tlv = new TLV8(data);
        assertEquals(2, tlv.getItems().size());
        assertArrayEquals(new byte[] {'a', 'b', 'c'}, tlv.get((byte) 1));
        assertArrayEquals(new byte[] {9}, tlv.get((byte) 6));
        assertNull(tlv.get((byte) 7));
    }

    @Test
    public void stopsAtATruncatedItem() {
        TLV8 tlv = new TLV8(new byte[] {1, 1, 'a', 2, 5, 'b'});
        assertEquals(1, tlv.getItems().size());
        assertNull(tlv.get((byte) 2));
    }
}
