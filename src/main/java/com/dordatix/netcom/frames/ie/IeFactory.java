package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.tlv8.TLV8;

import java.nio.charset.StandardCharsets;

/**
 * Reads information elements (IE) got from the device. The network element (IE type 7) is a TLV8
 * list: 1 SSID, 2 password (UTF-8 text), 3 security protocol, 4 security key type (one byte
 * each), 5 IP, 6 mask, 7 gateway, 8 and 9 DNS servers (four address bytes each). Missing items
 * read as null or 0.
 */
public final class IeFactory {

    /*
     * Information element types, as GetIERequestFrame, SetIERequestFrame and DelIERequestFrame take
     * them. The network element (7) is the one the code names itself; the code holds no table of the
     * others, so MAC address, secret, country and time zone are this build's numbering, shared with
     * the station stand-in (which stores any type it is given).
     */
    public static final int IE_MAC_ADDRESS = 1;
    public static final int IE_SECRET = 2;
    public static final int IE_COUNTRY_INFO = 3;
    public static final int IE_TIME_ZONE = 4;
    public static final int IE_NETWORK = 7;

    public static final byte TAG_SSID = 1;
    public static final byte TAG_PASSWORD = 2;
    public static final byte TAG_SEC_PROTOCOL = 3;
    public static final byte TAG_SEC_KEY_TYPE = 4;
    public static final byte TAG_IP = 5;
    public static final byte TAG_MASK = 6;
    public static final byte TAG_GW = 7;
    public static final byte TAG_DNS1 = 8;
    public static final byte TAG_DNS2 = 9;

    private IeFactory() {
    }

    public static Wifi parseNetworkInfo(byte[] data) {
        TLV8 tlv = new TLV8(data);
        return new Wifi(text(tlv.get(TAG_SSID)), text(tlv.get(TAG_PASSWORD)),
                number(tlv.get(TAG_SEC_PROTOCOL)), number(tlv.get(TAG_SEC_KEY_TYPE)),
                address(tlv.get(TAG_IP)), address(tlv.get(TAG_MASK)), address(tlv.get(TAG_GW)),
                address(tlv.get(TAG_DNS1)), address(tlv.get(TAG_DNS2)));
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static int number(byte[] value) {
        return value == null || value.length == 0 ? 0 : value[0] & 0xFF;
    }

    private static String address(byte[] value) {
        if (value == null || value.length != 4) {
            return null;
        }
        return (value[0] & 0xFF) + "." + (value[1] & 0xFF) + "." + (value[2] & 0xFF) + "." + (value[3] & 0xFF);
    }
}
