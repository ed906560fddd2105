// Reaches into kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.ui.callbacks

import android.app.Activity
import app.bridge.readPrivate
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.dordatix.android.compose.reorder.ReorderActivity
import com.dordatix.android.compose.reorder.groupreorder.GroupReorderActivity
import com.dordatix.base.kit.install.assistant.BelsaBexEntry
import com.dordatix.base.kit.install.assistant.BelsaBexManager
import com.dordatix.base.kit.intent.sign.MultiTabSignView
import com.dordatix.base.kit.intent.sign.SingleTabSignView
import com.dordatix.base.kit.intent.signv2.SignInteractorV2Impl
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.keystore.Key
import com.dordatix.logger.Logger
import com.dordatix.peltavan.notifiers.WeakListenerCollection
import com.dordatix.peltavan.notifiers.WeakListenerMap
import com.dordatix.runtimeconfig.LongConfigValue
import com.dordatix.runtimeconfig.ui.views.LongConfigView
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.base.kit.intent.KitIntentHelper
import java.security.MessageDigest
import kotlin.text.MatchResult
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import sh.calvin.reorderable.LazyCollectionItemInfo
import sh.calvin.reorderable.LazyCollectionState
import sh.calvin.reorderable.ReorderableLazyCollectionState

/**
 * Runs a one-argument callback chosen by actionIndex. Both the argument type and the target type
 * depend on the index, and a mismatch throws ClassCastException. Any index outside 0 to 16 falls
 * to else, which expects an BelsaBexEntry and an BelsaBexManager.
 */
class DispatchedFunction(val target: Any, val actionIndex: Int) : (Any?) -> Any? {
    /**
     * Cases 5 and 6 return null explicitly. Every other case returns the value of its last
     * expression, which is Unit where the case only assigns or finishes.
     */
    override fun invoke(argument: Any?): Any? {
        when (actionIndex) {
            // This is the builder lambda for DispatchedAction index 0. Elements are numbered in
            // the order added, so "type" is element 0 and "value" is element 1.
            0 -> return (argument as ClassSerialDescriptorBuilder).let {
                it.element("type", StringSerializer.descriptor)
                val m = target as PolymorphicSerializer<*>
                // The value element is a contextual descriptor named after the base class's simple
                // name, so a base class Shape gives kotlinx.serialization.Polymorphic<Shape>.
                it.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + m.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // Annotations are copied from the value readPrivate returns for _annotations, cast
                // to a list.
                it.annotations = m.readPrivate("_annotations") as List<Annotation>
            }
            // This describes element number argument as "name: serialName", so an element id of
            // type Int gives "id: kotlin.Int". Case 3 does the same for a
            // PluginGeneratedSerialDescriptor.
            1 -> return (argument as Int).let {
                val descriptor = target as SerialDescriptorImpl
                descriptor.getElementName(it) + ": " + descriptor.getElementDescriptor(it).serialName
            }
            2 -> return (argument as ClassSerialDescriptorBuilder).let {
                // This is the builder lambda for DispatchedAction index 2: it adds no elements and
                // only sets empty annotations.
                it.annotations = emptyList()
            }
            3 -> return (argument as Int).let {
                val descriptor = target as PluginGeneratedSerialDescriptor
                descriptor.getElementName(it) + ": " + descriptor.getElementDescriptor(it).serialName
            }
            4 -> return (argument as ClassSerialDescriptorBuilder).let {
                val serializer = target as TripleSerializer<*, *, *>
                // The element order first, second, third gives indices 0, 1 and 2, matching the
                // serializers read from aSerializer, bSerializer and cSerializer.
                it.element("first", (serializer.readPrivate("aSerializer") as KSerializer<*>).descriptor)
                it.element("second", (serializer.readPrivate("bSerializer") as KSerializer<*>).descriptor)
                it.element("third", (serializer.readPrivate("cSerializer") as KSerializer<*>).descriptor)
            }
            // The error action goes to the sign interactor's error manager and null is returned.
            // Case 6 does the same for SingleTabSignView.
            5 -> return (argument as FormattedErrorAction).let {
                ((target as MultiTabSignView).interactor as SignInteractorV2Impl)
                    .errorManager.handleAction(it)
                null
            }
            6 -> return (argument as FormattedErrorAction).let {
                ((target as SingleTabSignView).interactor as SignInteractorV2Impl)
                    .errorManager.handleAction(it)
                null
            }
            7 -> return (argument as Key).let {
                // Keys match by uuid alone, and any other property is ignored.
                it.uuid == (target as Key).uuid
            }
            8 -> return (argument as MatchResult).let {
                // The match becomes "!!" + target + "!" + the SHA-256 hex of the matched text +
                // "!". The hex is always 64 characters, since the digest has 32 bytes.
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(it.value.toByteArray())
                // Lowercase hex encoding of the digest
                val builder = StringBuilder(hash.size * 2)
                for (byte in hash) {
                    // Bytes are signed. For 0xA3, toInt gives -93, the shift gives -6 and the mask
                    // turns it into 10, which is 'a'. The low mask gives 3, so the pair is "a3".
                    builder.append("0123456789abcdef"[(byte.toInt() shr 4) and 0xf])
                    builder.append("0123456789abcdef"[byte.toInt() and 0xf])
                }
                "!!" + (target as String) + "!" + builder.toString() + "!"
            }
            // The layout's top-left corner, converted to root coordinates, is stored in the target
            // state.
            9 -> return (argument as LayoutCoordinates).let {
                (target as MutableState<Offset>).value = it.localToRoot(Offset.Zero)
            }
            // This is true when the argument sits at a different index from the target item.
            10 -> return (argument as LazyCollectionItemInfo<*>).let {
                (it.index != (target as LazyCollectionItemInfo<*>).index)
            }
            11 -> return (argument as LazyCollectionItemInfo<*>).let {
                val state = target as ReorderableLazyCollectionState<*>
                // This is true only for an item whose key is reorderable and whose index differs
                // from the first visible index of the list state read via readPrivate.
                state.reorderableKeys.contains(it.key) && (it.index != (state.readPrivate("state") as LazyCollectionState<*>).firstVisibleItemIndex)
            }
            // The argument is used unchecked as the key, and the result is cast to a nullable
            // collection.
            12 -> return (target as WeakListenerMap<Any?, *>).listeners[argument] as WeakListenerCollection<*>?
            13 -> return (argument as String).let {
                (target as LongConfigView).run { if (it.isNotBlank()) { (readPrivate("settingView") as SettingsRowView?)?.setValue(it); runtimeConfig?.setValue(readPrivate("value") as LongConfigValue?, it.toLong()) } }
            }
            14 -> return (argument as ArrayList<*>).let { orderItems ->
                (target as ReorderActivity).let {
                    // An OK result carries the item list under RESULT_REORDER_EXTRAS, and finish
                    // follows so the caller receives it. Case 15 does the same for
                    // GroupReorderActivity.
                    it.setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_REORDER_EXTRAS", orderItems))
                    it.finish()
                    Unit
                }
            }
            15 -> return (argument as ArrayList<*>).let { orderItems ->
                (target as GroupReorderActivity).let {
                    it.setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_REORDER_EXTRAS", orderItems))
                    it.finish()
                    Unit
                }
            }
            16 -> return (argument as BelsaBexEntry).let {
                // This is true only for a dismissible entry whose id is in the target list. A
                // non-dismissible entry always gives false.
                if (it.dismissible) {
                    val entryId = it.id
                    (target as List<*>).contains(entryId)
                } else false
            }
            else -> return (argument as BelsaBexEntry).let {
                val manager = target as BelsaBexManager
                // An entry with createIntent set counts as available without any check. Any other
                // entry's intent, built from its id, is resolved against the package manager.
                val available = if (it.createIntent == null) {
                    val entryId = it.id
                    val context: Context = manager.readPrivate("applicationContext") as Context
                    val name: ComponentName? = KitIntentHelper.createBelsaBexEntryIntent(context, entryId)
                        .resolveActivity(context.packageManager)
                    // When no activity resolves, a warning is logged and the entry counts as
                    // unavailable.
                    if (name == null) {
                        Logger.warn(
                            "Could not resolve BelsaBexEntry " + entryId +
                                ", you might want to check it's correctly registered in the manifest."
                        )
                    }
                    name != null
                } else true
                // The result is inverted, so true means the entry is not available.
                !available
            }
        }
    }
}
