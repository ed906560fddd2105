/*
 * Describes a two-element class from two serializers: type 0 names the elements key and value,
 * like a map entry, and any other type names them first and second, like a pair.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class SerialDescriptorBuilder(
    @JvmField val firstSerializer: KSerializer<*>,
    @JvmField val secondSerializer: KSerializer<*>,
    @JvmField val type: Int,
) : Function1<ClassSerialDescriptorBuilder, Unit> {
    /**
     * The order of the element calls sets the indices, so firstSerializer is always element 0.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (type) {
            0 -> {
                builder.element("key", firstSerializer.descriptor)
                builder.element("value", secondSerializer.descriptor)
            }
            else -> {
                builder.element("first", firstSerializer.descriptor)
                builder.element("second", secondSerializer.descriptor)
            }
        }
    }
}
