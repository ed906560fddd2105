package com.dordatix.netcom.frames.ie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The device's network information element, as the Wi-Fi change reads it back.
 */
public class IeFactoryTest {

    @Test
    public void readsTheStoredNetwork() {
        byte[] data = {
                1, 4, 'h', 'o', 'm', 'e',
                2, 3, 'p', 'w', 'd',
                3, 1, 2,
                4, 1, 1,
                5, 4, (byte) 192, (byte) 168, 1, 20,
                7, 4, (byte) 192, (byte) 168, 1, 1,
        };
        Wifi wifi = IeFactory.parseNetworkInfo(data);
        assertEquals("home", wifi.getSsid());
        assertEquals("pwd", wifi.getPassword());
        assertEquals(2, wifi.getSecProtocol());
        assertEquals(1, wifi.getSecKeyType());
        assertEquals("192.168.1.20", wifi.getIp());
        assertEquals("192.168.1.1", wifi.getGw());
        assertNull(wifi.getMask());
        assertNull(wifi.getDns1());
    }
}
