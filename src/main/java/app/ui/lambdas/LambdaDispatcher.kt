/*
 * Implements one function of type (Any?) -> Any?, whose behaviour is chosen by the integer kind.
 * Some kinds pull a field or a narrower type out of the argument, one tests its type, some return
 * a constant, and one fills a JSON element serial descriptor. Kind 2 renders one JSON object entry
 * as text. Kind 1 registers the five JsonElement subtypes by name, each behind a deferred
 * descriptor. The file-wide suppression lets the code reach kotlinx internals such as printQuoted.
 * Kinds outside 0 to 9 return the argument unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas

import app.bridge.callPrivate
import app.invitation.ThemeDefaultsFactory

import com.dordatix.android.compose.reorder.groupreorder.ReorderableGroup
import com.dordatix.android.netatui.ui.settings.SettingsCheckView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.internal.printQuoted

/**
 * kind is fixed at construction and selects the branch on each invoke. p1 must have the type that
 * branch casts to, or the cast throws.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            9 -> {
                val rfc = (p1 as ReorderableGroup)
                rfc.id
            }

            8 -> null

            7 -> {
                val rfc = (p1 as CoroutineContext.Element)
                // Returns the element only when it is an executor-backed dispatcher, and null
                // otherwise.
                if (rfc is ExecutorCoroutineDispatcher) rfc else null
            }

            6 -> {
                val rfc = (p1 as CoroutineContext.Element)
                // Returns the element only when it is a coroutine dispatcher, and null otherwise.
                if (rfc is CoroutineDispatcher) rfc else null
            }

            5 -> true

            4 -> Unit

            3 -> p1 is SettingsCheckView

            2 -> {
                // This cast is unchecked, so a wrong key type fails only later, at use. For
                // example, key a with a value printing as 1 gives "a":1.
                val entry = p1 as Map.Entry<String, JsonElement>
                val (k, v) = entry
                // "key":value, with the key quoted as a JSON string
                buildString {
                    printQuoted(k)
                    append(':')
                        .append(v)
                }
            }

            1 -> {
                val rfc = (p1 as ClassSerialDescriptorBuilder)

                // Each factory is passed to defer rather than run here.
                rfc.element("JsonPrimitive", defer(ThemeDefaultsFactory(1)))
                rfc.element("JsonNull", defer(ThemeDefaultsFactory(2)))
                // The JsonLiteral descriptor comes from a private member of JsonElementSerializer,
                // named by a string, so the compiler cannot check that name.
                rfc.element("JsonLiteral", defer { callPrivate(JsonElementSerializer::class.java, null, "descriptor\$lambda\$5\$lambda\$2") as SerialDescriptor })
                rfc.element("JsonObject", defer(ThemeDefaultsFactory(3)))
                rfc.element("JsonArray", defer(ThemeDefaultsFactory(4)))
                Unit
            }

            0 -> Unit

            else -> p1
        }
    }
}

// The library's own lazy descriptor wrapper, private to its file.
private fun defer(deferred: () -> Any?): SerialDescriptor =
    callPrivate(Class.forName("kotlinx.serialization.json.JsonElementSerializersKt"), null, "defer", deferred) as SerialDescriptor
