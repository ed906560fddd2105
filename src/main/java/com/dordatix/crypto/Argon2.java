package com.dordatix.crypto;

import java.util.Arrays;

/**
 * Argon2id (RFC 9106, version 0x13) key derivation, with BLAKE2b (RFC 7693) as its hash.
 * hash(salt, password) uses the default cost: 2 passes over 19 MiB in one lane, 32-byte output.
 */
public final class Argon2 {

    public static final int DEFAULT_ITERATIONS = 2;
    public static final int DEFAULT_MEMORY_KIB = 19 * 1024;
    public static final int DEFAULT_PARALLELISM = 1;
    public static final int DEFAULT_LENGTH = 32;

    private static final int VERSION = 0x13;
    private static final int TYPE_ID = 2;
    private static final int BLOCK_LONGS = 128;
    private static final int SYNC_POINTS = 4;

    private Argon2() {
    }

    public static byte[] hash(byte[] salt, byte[] password) {
        return hash(password, salt, null, null, DEFAULT_ITERATIONS, DEFAULT_MEMORY_KIB, DEFAULT_PARALLELISM,
                DEFAULT_LENGTH);
    }

    /**
     * @param password    P
     * @param salt        S
     * @param secret      K, may be null
     * @param associated  X, may be null
     * @param iterations  t, at least 1
     * @param memoryKiB   m, at least 8 * parallelism
     * @param parallelism p, at least 1
     * @param length      T, at least 4
     */
    public static byte[] hash(byte[] password, byte[] salt, byte[] secret, byte[] associated,
                              int iterations, int memoryKiB, int parallelism, int length) {
        if (iterations < 1 || parallelism < 1 || length < 4 || memoryKiB < 8 * parallelism) {
            throw new IllegalArgumentException("Invalid Argon2 parameters");
        }
        byte[] p = password == null ? new byte[0] : password;
        byte[] s = salt == null ? new byte[0] : salt;
        byte[] k = secret == null ? new byte[0] : secret;
        byte[] x = associated == null ? new byte[0] : associated;

        // H0
        Blake2b h0 = new Blake2b(64);
        h0.updateInt(parallelism);
        h0.updateInt(length);
        h0.updateInt(memoryKiB);
        h0.updateInt(iterations);
        h0.updateInt(VERSION);
        h0.updateInt(TYPE_ID);
        h0.updateInt(p.length);
        h0.update(p, 0, p.length);
        h0.updateInt(s.length);
        h0.update(s, 0, s.length);
        h0.updateInt(k.length);
        h0.update(k, 0, k.length);
        h0.updateInt(x.length);
        h0.update(x, 0, x.length);
        byte[] hash0 = h0.digest();

        int segmentLength = memoryKiB / (SYNC_POINTS * parallelism);
        int laneLength = segmentLength * SYNC_POINTS;
        int blockCount = laneLength * parallelism;
        long[][] memory = new long[blockCount][BLOCK_LONGS];

        byte[] seed = new byte[72];
        System.arraycopy(hash0, 0, seed, 0, 64);
        for (int lane = 0; lane < parallelism; lane++) {
            for (int i = 0; i < 2; i++) {
                putInt(seed, 64, i);
                putInt(seed, 68, lane);
                byte[] block = variableHash(seed, 1024);
                toLongs(block, memory[lane * laneLength + i]);
            }
        }

        long[] addressBlock = new long[BLOCK_LONGS];
        long[] inputBlock = new long[BLOCK_LONGS];
        long[] zeroBlock = new long[BLOCK_LONGS];
        for (int pass = 0; pass < iterations; pass++) {
            for (int slice = 0; slice < SYNC_POINTS; slice++) {
                for (int lane = 0; lane < parallelism; lane++) {
                    boolean independent = pass == 0 && slice < 2;
                    if (independent) {
                        Arrays.fill(inputBlock, 0);
                        inputBlock[0] = pass;
                        inputBlock[1] = lane;
                        inputBlock[2] = slice;
                        inputBlock[3] = blockCount;
                        inputBlock[4] = iterations;
                        inputBlock[5] = TYPE_ID;
                    }
                    int start = (pass == 0 && slice == 0) ? 2 : 0;
                    if (independent && start != 0) {
                        nextAddresses(addressBlock, inputBlock, zeroBlock);
                    }
                    int current = lane * laneLength + slice * segmentLength + start;
                    int previous = (current % laneLength == 0) ? current + laneLength - 1 : current - 1;
                    for (int index = start; index < segmentLength; index++, current++, previous++) {
                        if (current % laneLength == 1) {
                            previous = current - 1;
                        }
                        long pseudoRandom;
                        if (independent) {
                            if (index % BLOCK_LONGS == 0) {
                                nextAddresses(addressBlock, inputBlock, zeroBlock);
                            }
                            pseudoRandom = addressBlock[index % BLOCK_LONGS];
                        } else {
                            pseudoRandom = memory[previous][0];
                        }
                        int refLane = (int) ((pseudoRandom >>> 32) % parallelism);
                        if (pass == 0 && slice == 0) {
                            refLane = lane;
                        }
                        int refIndex = referenceIndex(pass, slice, index, refLane == lane, pseudoRandom,
                                segmentLength, laneLength);
                        long[] reference = memory[refLane * laneLength + refIndex];
                        fill(memory[previous], reference, memory[current], pass > 0);
                    }
                }
            }
        }

        long[] last = memory[laneLength - 1].clone();
        for (int lane = 1; lane < parallelism; lane++) {
            long[] block = memory[lane * laneLength + laneLength - 1];
            for (int i = 0; i < BLOCK_LONGS; i++) {
                last[i] ^= block[i];
            }
        }
        byte[] finalBlock = new byte[1024];
        for (int i = 0; i < BLOCK_LONGS; i++) {
            putLong(finalBlock, i * 8, last[i]);
        }
        return variableHash(finalBlock, length);
    }

    private static int referenceIndex(int pass, int slice, int index, boolean sameLane, long pseudoRandom,
                                      int segmentLength, int laneLength) {
        int areaSize;
        if (pass == 0) {
            if (slice == 0) {
                areaSize = index - 1;
            } else if (sameLane) {
                areaSize = slice * segmentLength + index - 1;
            } else {
                areaSize = slice * segmentLength + (index == 0 ? -1 : 0);
            }
        } else if (sameLane) {
            areaSize = laneLength - segmentLength + index - 1;
        } else {
            areaSize = laneLength - segmentLength + (index == 0 ? -1 : 0);
        }
        long relative = pseudoRandom & 0xFFFFFFFFL;
        relative = (relative * relative) >>> 32;
        relative = areaSize - 1 - ((areaSize * relative) >>> 32);
        int startPosition = 0;
        if (pass != 0) {
            startPosition = (slice == SYNC_POINTS - 1) ? 0 : (slice + 1) * segmentLength;
        }
        return (int) ((startPosition + relative) % laneLength);
    }

    private static void nextAddresses(long[] addressBlock, long[] inputBlock, long[] zeroBlock) {
        inputBlock[6]++;
        long[] tmp = new long[BLOCK_LONGS];
        fill(zeroBlock, inputBlock, tmp, false);
        fill(zeroBlock, tmp, addressBlock, false);
    }

    /**
     * next = G(previous, reference), XORed into next when withXor (passes after the first).
     */
    private static void fill(long[] previous, long[] reference, long[] next, boolean withXor) {
        long[] r = new long[BLOCK_LONGS];
        long[] z = new long[BLOCK_LONGS];
        for (int i = 0; i < BLOCK_LONGS; i++) {
            r[i] = previous[i] ^ reference[i];
            z[i] = r[i];
        }
        // Rows: 8 runs of the permutation over 16 consecutive words.
        for (int i = 0; i < 8; i++) {
            int b = i * 16;
            permute(z, b, b + 1, b + 2, b + 3, b + 4, b + 5, b + 6, b + 7,
                    b + 8, b + 9, b + 10, b + 11, b + 12, b + 13, b + 14, b + 15);
        }
        // Columns: 8 runs over word pairs 2i, 2i+1 of each row.
        for (int i = 0; i < 8; i++) {
            int b = 2 * i;
            permute(z, b, b + 1, b + 16, b + 17, b + 32, b + 33, b + 48, b + 49,
                    b + 64, b + 65, b + 80, b + 81, b + 96, b + 97, b + 112, b + 113);
        }
        for (int i = 0; i < BLOCK_LONGS; i++) {
            long value = z[i] ^ r[i];
            next[i] = withXor ? next[i] ^ value : value;
        }
    }

    private static void permute(long[] v, int v0, int v1, int v2, int v3, int v4, int v5, int v6, int v7,
                                int v8, int v9, int v10, int v11, int v12, int v13, int v14, int v15) {
        mix(v, v0, v4, v8, v12);
        mix(v, v1, v5, v9, v13);
        mix(v, v2, v6, v10, v14);
        mix(v, v3, v7, v11, v15);
        mix(v, v0, v5, v10, v15);
        mix(v, v1, v6, v11, v12);
        mix(v, v2, v7, v8, v13);
        mix(v, v3, v4, v9, v14);
    }

    private static void mix(long[] v, int a, int b, int c, int d) {
        v[a] = v[a] + v[b] + 2 * (v[a] & 0xFFFFFFFFL) * (v[b] & 0xFFFFFFFFL);
        v[d] = Long.rotateRight(v[d] ^ v[a], 32);
        v[c] = v[c] + v[d] + 2 * (v[c] & 0xFFFFFFFFL) * (v[d] & 0xFFFFFFFFL);
        v[b] = Long.rotateRight(v[b] ^ v[c], 24);
        v[a] = v[a] + v[b] + 2 * (v[a] & 0xFFFFFFFFL) * (v[b] & 0xFFFFFFFFL);
        v[d] = Long.rotateRight(v[d] ^ v[a], 16);
        v[c] = v[c] + v[d] + 2 * (v[c] & 0xFFFFFFFFL) * (v[d] & 0xFFFFFFFFL);
        v[b] = Long.rotateRight(v[b] ^ v[c], 63);
    }

    /**
     * H' of RFC 9106: BLAKE2b stretched to any length.
     */
    private static byte[] variableHash(byte[] input, int length) {
        byte[] out = new byte[length];
        if (length <= 64) {
            Blake2b h = new Blake2b(length);
            h.updateInt(length);
            h.update(input, 0, input.length);
            return h.digest();
        }
        Blake2b h = new Blake2b(64);
        h.updateInt(length);
        h.update(input, 0, input.length);
        byte[] v = h.digest();
        System.arraycopy(v, 0, out, 0, 32);
        int position = 32;
        int r = (length + 31) / 32 - 2;
        for (int i = 2; i <= r; i++) {
            Blake2b next = new Blake2b(64);
            next.update(v, 0, 64);
            v = next.digest();
            System.arraycopy(v, 0, out, position, 32);
            position += 32;
        }
        Blake2b last = new Blake2b(length - 32 * r);
        last.update(v, 0, 64);
        byte[] tail = last.digest();
        System.arraycopy(tail, 0, out, position, tail.length);
        return out;
    }

    private static void toLongs(byte[] bytes, long[] out) {
        for (int i = 0; i < out.length; i++) {
            out[i] = getLong(bytes, i * 8);
        }
    }

    private static long getLong(byte[] b, int off) {
        long v = 0;
        for (int i = 7; i >= 0; i--) {
            v = (v << 8) | (b[off + i] & 0xFF);
        }
        return v;
    }

    private static void putLong(byte[] b, int off, long v) {
        for (int i = 0; i < 8; i++) {
            b[off + i] = (byte) (v >>> (8 * i));
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >>> (8 * i));
        }
    }

    /**
     * BLAKE2b without key, any digest length from 1 to 64 bytes.
     */
    private static final class Blake2b {
        private static final long[] IV = {
                0x6a09e667f3bcc908L, 0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL, 0xa54ff53a5f1d36f1L,
                0x510e527fade682d1L, 0x9b05688c2b3e6c1fL, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L
        };
        private static final int[][] SIGMA = {
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
                {14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3},
                {11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4},
                {7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8},
                {9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13},
                {2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9},
                {12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11},
                {13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10},
                {6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5},
                {10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0}
        };

        private final long[] h = new long[8];
        private final byte[] buffer = new byte[128];
        private final int digestLength;
        private int bufferLength;
        private long counter;

        Blake2b(int digestLength) {
            this.digestLength = digestLength;
            System.arraycopy(IV, 0, h, 0, 8);
            h[0] ^= 0x01010000L ^ digestLength;
        }

        void updateInt(int value) {
            byte[] b = new byte[4];
            putInt(b, 0, value);
            update(b, 0, 4);
        }

        void update(byte[] data, int off, int len) {
            for (int i = 0; i < len; i++) {
                // A full buffer is compressed only once more input arrives: the last block is
                // compressed in digest, with the final flag.
                if (bufferLength == 128) {
                    counter += 128;
                    compress(buffer, false);
                    bufferLength = 0;
                }
                buffer[bufferLength++] = data[off + i];
            }
        }

        byte[] digest() {
            counter += bufferLength;
            Arrays.fill(buffer, bufferLength, 128, (byte) 0);
            compress(buffer, true);
            byte[] full = new byte[64];
            for (int i = 0; i < 8; i++) {
                putLong(full, i * 8, h[i]);
            }
            return Arrays.copyOf(full, digestLength);
        }

        private void compress(byte[] block, boolean last) {
            long[] m = new long[16];
            for (int i = 0; i < 16; i++) {
                m[i] = getLong(block, i * 8);
            }
            long[] v = new long[16];
            System.arraycopy(h, 0, v, 0, 8);
            System.arraycopy(IV, 0, v, 8, 8);
            v[12] ^= counter;
            if (last) {
                v[14] = ~v[14];
            }
            for (int round = 0; round < 12; round++) {
                int[] s = SIGMA[round % 10];
                g(v, 0, 4, 8, 12, m[s[0]], m[s[1]]);
                g(v, 1, 5, 9, 13, m[s[2]], m[s[3]]);
                g(v, 2, 6, 10, 14, m[s[4]], m[s[5]]);
                g(v, 3, 7, 11, 15, m[s[6]], m[s[7]]);
                g(v, 0, 5, 10, 15, m[s[8]], m[s[9]]);
                g(v, 1, 6, 11, 12, m[s[10]], m[s[11]]);
                g(v, 2, 7, 8, 13, m[s[12]], m[s[13]]);
                g(v, 3, 4, 9, 14, m[s[14]], m[s[15]]);
            }
            for (int i = 0; i < 8; i++) {
                h[i] ^= v[i] ^ v[i + 8];
            }
        }

        private static void g(long[] v, int a, int b, int c, int d, long x, long y) {
            v[a] = v[a] + v[b] + x;
            v[d] = Long.rotateRight(v[d] ^ v[a], 32);
            v[c] = v[c] + v[d];
            v[b] = Long.rotateRight(v[b] ^ v[c], 24);
            v[a] = v[a] + v[b] + y;
            v[d] = Long.rotateRight(v[d] ^ v[a], 16);
            v[c] = v[c] + v[d];
            v[b] = Long.rotateRight(v[b] ^ v[c], 63);
        }
    }
}
