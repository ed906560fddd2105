/*
 * This is a zero-argument function whose result depends on type. It can build an enum descriptor
 * from a serializer's values, map JSON names to element indices for decoding, test whether a key
 * is the item being dragged, or divide a state-computed value by another state measured in
 * thousandths. The Suppress lets the file use internal kotlinx.serialization declarations, and
 * private members are reached through readPrivate and callPrivate. Every invoke recomputes its
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import androidx.compose.runtime.MutableState
import app.bridge.callPrivate
import app.bridge.readPrivate
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import sh.calvin.reorderable.ReorderableLazyCollectionState

class DeferredComputation(
    @JvmField val type: Int,
    @JvmField val thisArg: Any,
    @JvmField val arg: Any,
) : Function0<Any?> {

    /**
     * This sets type 2 with the state as thisArg and the key as arg, the reverse of the parameter
     * order.
     */
    constructor(key: String, state: ReorderableLazyCollectionState<*>) : this(2, state, key)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The serializer's private values array is read, and the descriptor takes arg as
                // its serial name, sized to the constant count.
                val enumValues = (thisArg as EnumSerializer<*>).readPrivate("values") as Array<Enum<*>>
                val descriptor =
                    EnumDescriptor(
                        arg as String,
                        enumValues.size
                    )
                // Constants are added in declaration order, so each element index equals the
                // constant's ordinal, and none is optional.
                enumValues.forEach { enumConstant -> descriptor.addElement(enumConstant.name, false) }
                return descriptor
            }
            1 -> {
                val resultMap = mutableMapOf<String, Int>()
                val json = arg as Json
                // Names are lowercased only for enum descriptors, and only when json decodes enums case-insensitively.
                val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && (thisArg as SerialDescriptor).kind == SerialKind.ENUM
                // strategy may be null when the json instance has no naming strategy.
                val strategy = (thisArg as SerialDescriptor).namingStrategy(json)
                // Traverse all string names for the element, put them onto the resultMap
                for (elementIndex in 0 until (thisArg as SerialDescriptor).elementsCount) {
                    (thisArg as SerialDescriptor).getElementAnnotations(elementIndex)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.let { jsonNames ->
                            for (name in jsonNames.names) {
                                val key = if (ignoreCase) name.lowercase() else name
                                // Aliases come only from a single JsonNames annotation; with none
                                // or several, singleOrNull skips them all.
                                callPrivate(Class.forName("kotlinx.serialization.json.internal.JsonNamesMapKt"), null, "buildDeserializationNamesMap\$putOrThrow", resultMap, (thisArg as SerialDescriptor), key, elementIndex)
                            }
                        }
                    // In ignore-case mode, the element's own name is also registered in lowercase.
                    // Otherwise the naming strategy's name is registered, if a strategy is set.
                    val baseNameKey =
                        if (ignoreCase) (thisArg as SerialDescriptor).getElementName(elementIndex).lowercase()
                        else strategy?.serialNameForJson((thisArg as SerialDescriptor), elementIndex, (thisArg as SerialDescriptor).getElementName(elementIndex))
                    // With no strategy and no ignore-case, the element's own name is not added
                    // here, so the map can stay empty.
                    if (baseNameKey != null) {
                        callPrivate(Class.forName("kotlinx.serialization.json.internal.JsonNamesMapKt"), null, "buildDeserializationNamesMap\$putOrThrow", resultMap, (thisArg as SerialDescriptor), baseNameKey, elementIndex)
                    }
                }
                // For example, an enum with elements A and B decoded case-insensitively yields
                // {"a":0,"b":1}, and an empty result becomes emptyMap().
                return resultMap.ifEmpty { emptyMap() }
            }
            2 -> {
                // The key sits in a delegated state, read through its backing field; arg is never
                // null, so a null stored key always gives false.
                return arg == ((thisArg as ReorderableLazyCollectionState<*>).readPrivate("draggingItemKey\$delegate") as MutableState<*>).value
            }
            else -> {
                // The divisor is arg's value divided by 1000, so 500 over 2000 gives 500 / 2.0 =
                // 250.0. A zero arg gives Infinity or NaN rather than an exception.
                return ((thisArg as MutableState<() -> Any?>).value.invoke() as Number).toFloat() / (arg as MutableState<Number>).value
                    .toFloat()
                    .div(1000.0f)
            }
        }
    }
}
