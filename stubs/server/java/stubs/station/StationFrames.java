/*
 * Stand-in for the station's side of the netcom frame coding (not part of the app; the station's own
 * firmware is absent). It writes and reads frames the way the stand-in native library
 * stubs/native/jnetcom.c does for the app: byte 0 the command id (an answer carries the request's
 * id | 0x80), byte 1 a sequence number, bytes 2-3 the payload length (big endian), then TLV8 items
 * 1, 2, 3, ... in the order of the frame's arguments (numbers big endian, text UTF-8, a value longer
 * than 255 bytes split over items of the same tag). Item 0xFF is the status that ends a
 * multi-frame answer.
 */
package stubs.station;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StationFrames {

    public static final int HEADER = 4;
    public static final int STATUS_TAG = 0xFF;

    public static final int PING = 0x01;
    public static final int CLOSE = 0x02;
    public static final int ECHO = 0x03;
    public static final int ECDH = 0x04;
    public static final int CHALLENGE = 0x05;
    public static final int OAUTH2_CHALLENGE = 0x06;
    public static final int GET_CAPABILITIES = 0x07;
    public static final int GET_FIRMWARE_VERSIONS = 0x08;
    public static final int RESET_EMBEDDED = 0x09;
    public static final int RESET_DURATION = 0x0A;
    public static final int UPDATE_FIRMWARE_INIT = 0x0B;
    public static final int DATA = 0x0C;
    public static final int WIFI_INIT = 0x10;
    public static final int WIFI_SCAN = 0x11;
    public static final int WIFI_PROBE = 0x12;
    public static final int WIFI_JOIN = 0x13;
    public static final int CHECK_NETWORK = 0x14;
    public static final int CHECK_NETWORK_PARAMS = 0x15;
    public static final int DISCONNECT_NETWORK = 0x16;
    public static final int RELEASE_NETWORK = 0x17;
    public static final int UNLOCK_NETWORK = 0x18;
    public static final int START_DHCP = 0x19;
    public static final int SET_STATIC = 0x1A;
    public static final int ETHERNET_PLUGGED = 0x1B;
    public static final int CHANGE_MAC = 0x1C;
    public static final int CLOSE_BLUETOOTH = 0x1D;
    public static final int COUPLING_GET = 0x20;
    public static final int COUPLING_ACCEPT = 0x21;
    public static final int COUPLING_REJECT = 0x22;
    public static final int COUPLING_STOP = 0x23;
    public static final int ACCELEROMETER_CHECK = 0x24;
    public static final int LABEL_CODE_CHECK = 0x25;
    public static final int GET_IE = 0x28;
    public static final int SET_IE = 0x29;
    public static final int DEL_IE = 0x2A;
    public static final int E2E_NONCE = 0x30;
    public static final int E2E_CHALLENGE = 0x31;
    public static final int E2E_KEY = 0x32;
    public static final int SECURE = 0x7F;

    private StationFrames() {
    }

    /** A received frame: its command id, sequence number and items by tag. */
    public static final class Frame {
        public final int command;
        public final int sequence;
        public final Map<Integer, byte[]> items;

        Frame(int command, int sequence, Map<Integer, byte[]> items) {
            this.command = command;
            this.sequence = sequence;
            this.items = items;
        }

        public byte[] bytes(int tag) {
            return items.get(tag);
        }

        public String text(int tag) {
            byte[] v = items.get(tag);
            return v == null ? null : new String(v, StandardCharsets.UTF_8);
        }

        public long number(int tag) {
            return StationFrames.number(items.get(tag));
        }
    }

    /** Reads one frame (header and payload, as received); null when it is not well formed. */
    public static Frame read(byte[] frame) {
        if (frame == null || frame.length < HEADER) {
            return null;
        }
        int length = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        if (frame.length < HEADER + length) {
            return null;
        }
        Map<Integer, byte[]> items = new HashMap<>();
        int i = HEADER;
        int end = HEADER + length;
        int lastTag = -1;
        while (i < end) {
            if (i + 2 > end) {
                return null;
            }
            int tag = frame[i] & 0xFF;
            int n = frame[i + 1] & 0xFF;
            if (i + 2 + n > end) {
                return null;
            }
            byte[] value = new byte[n];
            System.arraycopy(frame, i + 2, value, 0, n);
            byte[] before = tag == lastTag ? items.get(tag) : null;
            if (before != null) {
                byte[] joined = new byte[before.length + n];
                System.arraycopy(before, 0, joined, 0, before.length);
                System.arraycopy(value, 0, joined, before.length, n);
                value = joined;
            }
            items.put(tag, value);
            lastTag = tag;
            i += 2 + n;
        }
        return new Frame(frame[0] & 0xFF, frame[1] & 0xFF, items);
    }

    /**
     * Writes a frame whose items 1, 2, 3, ... are the values given (Integer 4 bytes, Long 8,
     * Short and Character 2, Byte and Boolean 1, String UTF-8, byte[] raw, int[] 4 bytes each;
     * a null value leaves its item out).
     */
    public static byte[] write(int command, int sequence, Object... values) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int i = 0; i < values.length; i++) {
            item(payload, i + 1, values[i]);
        }
        return frame(command, sequence, payload.toByteArray());
    }

    /** A frame that ends a multi-frame answer, with its status. */
    public static byte[] writeStatus(int command, int sequence, int status) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        item(payload, STATUS_TAG, status);
        return frame(command, sequence, payload.toByteArray());
    }

    /** TLV8 items of the values given, tags 1, 2, 3, ... (for information elements). */
    public static byte[] items(Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < values.length; i++) {
            item(out, i + 1, values[i]);
        }
        return out.toByteArray();
    }

    static byte[] frame(int command, int sequence, byte[] payload) {
        byte[] out = new byte[HEADER + payload.length];
        out[0] = (byte) command;
        out[1] = (byte) sequence;
        out[2] = (byte) (payload.length >> 8);
        out[3] = (byte) payload.length;
        System.arraycopy(payload, 0, out, HEADER, payload.length);
        return out;
    }

    private static void item(ByteArrayOutputStream out, int tag, Object value) {
        byte[] v;
        if (value == null) {
            return;
        } else if (value instanceof byte[]) {
            v = (byte[]) value;
        } else if (value instanceof String) {
            v = ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof Integer) {
            v = big((Integer) value, 4);
        } else if (value instanceof Long) {
            v = big((Long) value, 8);
        } else if (value instanceof Short) {
            v = big((Short) value, 2);
        } else if (value instanceof Character) {
            v = big((Character) value, 2);
        } else if (value instanceof Byte) {
            v = big((Byte) value, 1);
        } else if (value instanceof Boolean) {
            v = big((Boolean) value ? 1 : 0, 1);
        } else if (value instanceof int[]) {
            int[] a = (int[]) value;
            v = new byte[a.length * 4];
            for (int i = 0; i < a.length; i++) {
                System.arraycopy(big(a[i], 4), 0, v, i * 4, 4);
            }
        } else {
            throw new IllegalArgumentException("no coding for " + value.getClass());
        }
        int i = 0;
        do {
            int n = Math.min(255, v.length - i);
            out.write(tag);
            out.write(n);
            out.write(v, i, n);
            i += n;
        } while (i < v.length);
    }

    private static byte[] big(long value, int width) {
        byte[] b = new byte[width];
        for (int i = 0; i < width; i++) {
            b[i] = (byte) (value >> (8 * (width - 1 - i)));
        }
        return b;
    }

    static long number(byte[] v) {
        if (v == null || v.length == 0) {
            return 0;
        }
        long n = v[0]; // sign of the first byte
        for (int i = 1; i < v.length && i < 8; i++) {
            n = (n << 8) | (v[i] & 0xFF);
        }
        return n;
    }
}
