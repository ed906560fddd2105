package com.dordatix.keystore;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class UUIDUtils {
    private UUIDUtils() {
    }

    /**
     * The 16 bytes of the UUID, most significant half first, as Key.getUuid reads them back.
     */
    public static byte[] toBytes(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }
}
