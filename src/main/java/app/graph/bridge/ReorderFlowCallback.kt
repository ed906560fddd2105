/*
 * Runs one two-argument call as one of four jobs chosen by kind. Kinds 0 and 1 place an indicator
 * through a renderer's indicators manager. Kind 2 moves one item in a list held in state. Any
 * other kind checks one element of an emission's coroutine context against the collector's
 * context. Each branch casts source to the type it needs, so a kind paired with the wrong source
 * fails with a ClassCastException. The indicator and list branches return Unit, and the context
 * branch returns an updated count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.graph.bridge

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import app.graph.BufferIndicatorAction
import com.dordatix.android.compose.reorder.Reorderable
import com.dordatix.android.compose.reorder.RowHeight
import com.dordatix.graph.opengl.renderer.OpenGLGraphRenderer
import com.dordatix.graph.renderer.GraphRenderer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument callback whose work is chosen by [kind]: placing an indicator on a graph renderer,
 * moving an item inside a list of [Reorderable] items, or checking the context of a flow emission.
 */
class ReorderFlowCallback(val source: Any, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { // GraphRenderer
            // p1 must be a boxed Int and p2 a boxed Long; any other type fails the cast before the
            // manager is touched.
            val type = p1 as Int
            val time = p2 as Long
            with((source as GraphRenderer).indicatorsManager) {
                // The action gets the manager and the tag 0, and kind 1 below passes 1 instead.
                placeIndicator(type, time, BufferIndicatorAction(this, 0))
            }
            Unit
        }

        1 -> { // OpenGLGraphRenderer
            val type = p1 as Int
            val time = p2 as Long
            with((source as OpenGLGraphRenderer).indicatorsManager) {
                placeIndicator(type, time, BufferIndicatorAction(this, 1))
            }
            Unit
        }

        2 -> {
            val from = p1 as LazyListItemInfo
            val to = p2 as LazyListItemInfo
            with(RowHeight) {
                (source as MutableState<List<Reorderable>>).let {
                    val fromIndex =
                        it.value.indexOfFirst { item -> item.id == from.key }
                    val toIndex =
                        it.value.indexOfFirst { item -> item.id == to.key }
                    // Both indices are found before the removal, and a key not in the list gives
                    // -1, which makes removeAt or add throw. For example, for [a, b, c, d], moving
                    // b onto d runs removeAt(1) then add(3, b), giving [a, c, d, b]. A new list is
                    // assigned, so the state's value is replaced rather than changed in place.
                    it.value = it.value.toMutableList().apply {
                        add(toIndex, removeAt(fromIndex))
                    }
                }
            }
        }

        else -> {
            val index = p1 as Int

            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (source as SafeCollector<*>).collectContext[key]

            if (key === Job.Key) {
                val decl = collectElement as Job?
                val job = element as Job
                // The walk starts at the emission's job and climbs parent handles while the job is
                // a ScopeCoroutine. value ends as the collector's job, the first other job, or
                // null once the chain runs out.
                var parent: Job? = job
                var value: Job? = null
                while (true) {
                    // Walk up through scope coroutines until the collecting job or another job is reached.
                    if (parent === decl || parent !is ScopeCoroutine<*>) {
                        value = parent
                        break
                    }
                    when (val handle = (parent as JobSupport).parentHandle) {
                        null -> parent = null
                        else -> parent = handle.parent
                    }
                }

                fun cause(): Nothing = error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of ${value}, expected child of ${decl}.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )

                // Any other end point means the emission came from a different coroutine, and
                // error throws an IllegalStateException with the message above.
                if (value !== decl) {
                    cause()
                }
                // The job counts as one only when the collecting context has a job too, so index 2
                // becomes 3. Without one, only a walk ending at null passes, and the index comes
                // back unchanged.
                if (decl != null) (index + 1) else index
            } else {
                // Other elements must be the very same instance as in the collecting context. A
                // match adds one, and a mismatch returns Int.MIN_VALUE in place of a count.
                if (element !== collectElement) Int.MIN_VALUE else index + 1
            }
        }
    }
}
