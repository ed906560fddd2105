// Reaches into kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.ui.callbacks

import android.app.Activity
import app.bridge.readPrivate
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.base.kit.install.assistant.BelsaBexEntry
import com.dordatix.base.kit.install.assistant.BelsaBexManager
import com.dordatix.android.compose.reorder.ReorderActivity
import com.dordatix.android.compose.reorder.groupreorder.GroupReorderActivity
import com.dordatix.base.kit.intent.sign.MultiTabSignView
import com.dordatix.base.kit.intent.sign.SingleTabSignView
import com.dordatix.base.kit.intent.signv2.SignInteractorV2Impl
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity
import com.dordatix.base.kit.ui.belsabex.BelsaBexInteractorImpl
import com.dordatix.base.model.utils.getHomeSetting
import com.dordatix.base.model.utils.setHomeSetting
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl

/**
 * Zero-argument callback whose body is picked by actionIndex. Values 0 to 9 select a case, and any
 * other value, negative ones included, falls to else and treats target as a GroupReorderActivity.
 * Each case casts target to the type it needs, so a mismatched pair throws ClassCastException.
 */
class DispatchedAction(val target: Any, val actionIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (actionIndex) {
            // The polymorphic descriptor is filled by DispatchedFunction index 0, which adds a
            // string "type" element, a contextual "value" element and the serializer's
            // annotations. withContext then ties the result to the serializer's base class.
            0 -> return (target as PolymorphicSerializer<*>).let { serializer ->
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN
                ) { DispatchedFunction(serializer, 0)(this) }.withContext(serializer.baseClass)
            }
            1 -> return (target as SerialDescriptorImpl).let {
                // The hash comes from hashCodeImpl over the descriptor and the array stored under
                // typeParametersDescriptors, which is fetched through readPrivate and cast to an
                // array of descriptors.
                it.hashCodeImpl(it.readPrivate("typeParametersDescriptors") as Array<SerialDescriptor>)
            }
            // This builds an object descriptor named kotlin.Unit. DispatchedFunction index 2 only
            // sets its annotations to an empty list, so it gets no elements.
            2 -> return (target as ObjectSerializer<*>).let { serializer ->
                buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT
                ) { DispatchedFunction(serializer, 2)(this) }
            }
            3 -> return kotlin.run {
                // The logout reason is cleared. Index 4 does the same for SingleTabSignView.
                val mSignInteractor =
                    (target as MultiTabSignView).interactor as SignInteractorV2Impl
                // The reason lives in the log-out manager alone: nothing persists it.
                mSignInteractor.logOutManager.reason = null
                null
            }
            4 -> return kotlin.run {
                // Both casts must hold. A view whose interactor is not a SignInteractorV2Impl
                // throws ClassCastException before the reason is cleared.
                val mSignInteractor =
                    (target as SingleTabSignView).interactor as SignInteractorV2Impl
                // The reason lives in the log-out manager alone: nothing persists it.
                mSignInteractor.logOutManager.reason = null
                null
            }
            // The result is whatever dismiss returns, and nothing else is done.
            5 -> return (target as ErrorDialogFragment).dismiss()
            6 -> {
                (target as Function1<Boolean, Unit>)(false)
                return Unit
            }
            7 -> return (target as BelsaBexActivity).let {
                val interactor = it.interactor as BelsaBexInteractorImpl
                val manager = interactor.readPrivate("belsaBexManager") as BelsaBexManager
                // The lock is held on the entry list itself while it is read, filtered and pruned,
                // so these steps see one consistent list. The feed update below runs only after
                // the lock is released.
                synchronized((manager.readPrivate("loadedEntries") as ArrayList<BelsaBexEntry>)) {
                    val current = (manager.readPrivate("loadedEntries") as ArrayList<BelsaBexEntry>)

                    // Only dismissible entries are removed. Non-dismissible ones stay in the list
                    // and produce no event and no stored id.
                    val itemsToRemove = current.filter { it.dismissible }

                    (manager.readPrivate("loadedEntries") as ArrayList<BelsaBexEntry>).removeAll(itemsToRemove)

                    // One analytics event is logged per removed entry, tagged with its id, the
                    // action "removed" and the origin "all". When nothing is removed, nothing is
                    // logged.
                    itemsToRemove.forEach {
                        val event = Event("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
                        event.bundle.putString("item_name", it.id)
                        event.bundle.putString("action_name", "removed")
                        event.bundle.putString("from", "all")
                        Netatlytics.logEvent(event)
                    }
                    val idItemsToRemove = itemsToRemove.map { it.id }
                    (manager.readPrivate("currentHomeId") as String?)?.let {
                        // The stored value is a comma-separated id list kept per home. With no
                        // current home id nothing is persisted, although the entries were still
                        // removed from memory.
                        val dismissedItems =
                            manager.storageManager.getSharedStorage()
                                .getHomeSetting(
                                    it, "DISMISSED_INSTALL_ASSISTANT_ENTRY"
                                )?.split(
                                    ","
                                )

                        // New ids are appended to the old ones without checking for repeats: a
                        // stored "a,b" plus removed "b,c" becomes "a,b,b,c". A missing setting
                        // counts as empty, giving "b,c".
                        val newEntries = dismissedItems
                            .orEmpty()
                            .plus(idItemsToRemove).toTypedArray()
                        manager.storageManager.getSharedStorage()
                            .setHomeSetting(
                                it,
                                "DISMISSED_INSTALL_ASSISTANT_ENTRY",
                                newEntries.joinToString(",")
                            )
                    }
                }
                // The feed refresh comes after the list was pruned and the dismissed ids stored.
                interactor.updateFeed()
                Unit
            }
            // This returns the Offset currently held in the state without changing it.
            8 -> return (target as MutableState<Offset>).value
            9 -> return (target as ReorderActivity).let {
                // A cancelled result with an empty Intent is set before finish so the caller
                // receives it. The else branch does the same for GroupReorderActivity.
                it.setResult(Activity.RESULT_CANCELED, Intent())
                it.finish()
            }
            else -> return (target as GroupReorderActivity).let {
                it.setResult(Activity.RESULT_CANCELED, Intent())
                it.finish()
            }
        }
    }
}
