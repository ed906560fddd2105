package com.dordatix.graph.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * Creates a direct [IntBuffer] large enough for at least capacity + 1 ints. A native order is used.
 */
fun createIntBuffer(capacity: Int): IntBuffer {
    // Allocates 32 bytes per slot, so the int view holds 8 × (capacity + 1) ints; capacity 10
    // gives 352 bytes, or 88 ints.
    val buffer = ByteBuffer.allocateDirect((capacity + 1) * 32)
    // The order must be set before asIntBuffer, because the view keeps the byte order the buffer
    // had when it was created.
    buffer.order(ByteOrder.nativeOrder())
    return buffer.asIntBuffer()
}

/**
 * Creates a direct [FloatBuffer] with room for capacity pairs of floats. A native order is used.
 */
fun createFloatBuffer(capacity: Int): FloatBuffer {
    // 8 bytes per entry is two 4-byte floats, so capacity 6 gives 12 floats.
    val buffer = ByteBuffer.allocateDirect(capacity * 8)
    buffer.order(ByteOrder.nativeOrder())
    return buffer.asFloatBuffer()
}

/**
 * Creates a [FloatBuffer] with the 2 given values. A native order is used.
 */
fun createFloatBufferFromValues(value1: Float, value2: Float): FloatBuffer {
    val buffer = ByteBuffer.allocateDirect(8)
    buffer.order(ByteOrder.nativeOrder())
    val floatBuffer = buffer.asFloatBuffer()
    floatBuffer.put(value1)
    floatBuffer.put(value2)
    // Rewinds so a reader starts at value1 and not at the end after the two puts.
    floatBuffer.position(0)
    return floatBuffer
}
