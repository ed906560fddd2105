package com.dordatix.mapper

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Used to map a jsonArray.
 *
 * An item is not added if it's value is null and [defaultItem] is null,
 * item is replaced by [defaultItem] if it's null and defaultItem is not null.
 *
 * @property itemMapper Mapper used for every item of the array
 */
class ListMapper<T : Any>(
    val itemMapper: Mapper<T>,
) : Mapper<Any> {
    /**
     * This is never reassigned, so null items are always dropped from the parsed list.
     */
    val defaultItem: T? = null

    override fun getReturnType(): Class<Any> = MutableList::class.java as Class<Any>

    override fun parse(reader: JsonReader): List<T?>? = when (reader.peek()) {
        JsonToken.BEGIN_ARRAY -> {
            val result = mutableListOf<T?>()
            reader.beginArray()
            while (reader.hasNext()) {
                // Each call must consume exactly one array element, or hasNext never advances.
                val item = itemMapper.parse(reader) as T?

                if (item != null) {
                    result.add(item)
                } else if (defaultItem != null) {
                    result.add(defaultItem)
                }
            }
            reader.endArray()
            result
        }

        JsonToken.NULL -> {
            reader.nextNull()
            null
        }

        else -> {
            // A scalar or object is consumed and mapped to null, leaving the reader past it.
            reader.skipValue()
            null
        }
    }

    override fun serialize(value: Any?, writer: JsonWriter): JsonWriter {
        // A null list is written as an empty array, not as JSON null.
        val list = (value as List<T?>?)
        writer.beginArray()
        list?.forEach {
            itemMapper.serialize(it, writer)
        }
        writer.endArray()
        return writer
    }
}
