/*
 * Holds the state that correlation ids are checked against: a random non-negative seed fixed per
 * instance, the expected sequence per module, room and home, and an 8-byte scratch buffer for
 * splitting a correlation long into its seed and sequence halves.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.peltavan.notifier.RoomKey;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PushCorrelationManager {
    public final int randomSeed;
    public final HashMap<ModuleKey, Integer> moduleSequenceIds;
    public final HashMap<RoomKey, Integer> roomSequenceIds;
    public final HashMap<String, Integer> homeSequenceIds;
    public final ByteBuffer buffer;

    public PushCorrelationManager(SecureRandom rnd) {
        randomSeed = rnd.nextInt(Integer.MAX_VALUE);
        moduleSequenceIds = new HashMap<>();
        roomSequenceIds = new HashMap<>();
        homeSequenceIds = new HashMap<>();
        buffer = ByteBuffer.allocate(8); // 4 for seed + 4 for sequence_id
        new AtomicInteger();
    }
}
