/*
 * Parses type-length-value records, each a one-byte tag and a one-byte length followed by the
 * value, into an ordered item list. Consecutive records with the same tag are joined into one
 * value. Lookups return the first item with a tag.
 */
package com.dordatix.netcom.tlv8

import java.nio.ByteBuffer

class TLV8(data: ByteArray) {
    class Item(val tag: Byte, var value: ByteArray)

    val items = ArrayList<Item>()

    init {

        val buffer = ByteBuffer.wrap(data)

        buffer.rewind()
        parse(buffer)
    }
    private fun parse(buffer: ByteBuffer) {
        if (!buffer.hasRemaining()) {
            return
        }
        var currentParsingItem: Item? = null
        // parse TLV items
        while (buffer.hasRemaining()) {
            // read the type
            var byteValue = buffer.get()
            val itemType: Byte = byteValue

            // A trailing tag with no length byte is dropped.
            if (!buffer.hasRemaining()) {
                return
            }
            // read the length
            byteValue = buffer.get()
            var length = byteValue.toInt()
            // Byte is signed, so the mask maps it to 0..255; for example, 0xFF reads as -1 and
            // becomes 255.
            length = length and 0xFF

            // A truncated record ends parsing, and the items read so far are kept.
            if (length > buffer.remaining()) {
                return
            }
            val value = ByteArray(length)
            buffer.get(value, 0, length)

            // A record with the same tag as the one before it extends that item; for example, a
            // 300-byte value sent as records of 255 and 45 bytes becomes one item.
            if (currentParsingItem == null || currentParsingItem.tag != itemType) {
                currentParsingItem = Item(itemType, value)
                items.add(currentParsingItem)
                continue
            }
            currentParsingItem.value += value
        }
    }
    fun findValue(tag: Byte): ByteArray? = get(tag)

    operator fun get(tag: Byte): ByteArray? {
        for (i in items) {
            if (i.tag == tag) {
                return i.value
            }
        }
        return null
    }
}
