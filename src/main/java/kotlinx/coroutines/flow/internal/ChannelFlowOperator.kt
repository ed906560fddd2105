/*
 * Provides a base for flow operators over an upstream flow. collect tries to run the upstream
 * inline in the caller's coroutine and falls back to ChannelFlow's channel-based collection. When
 * a producer coroutine is used, c hands f a SendingCollector over that producer scope, so emitted
 * values are sent to its channel.
 */
package kotlinx.coroutines.flow.internal

import app.reorder.compose.ReorderContextFold
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements

abstract class ChannelFlowOperator<S, T>(
    @JvmField val g: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    abstract suspend fun f(flowCollector: FlowCollector<T>)

    final override suspend fun c(producerScope: ProducerScope<T>) {
        f(SendingCollector(producerScope))
    }

    final override suspend fun collect(flowCollector: FlowCollector<T>) {
        // The inline shortcuts apply only when capacity is -3; any other capacity goes straight to
        // super.collect.
        if (capacity == -3) {
            val currentContext = coroutineContext
            // When the fold over context returns false, the operator context is added to the
            // caller's with plus; otherwise foldCopies merges the two.
            val ctx = if (!context.fold(false, ReorderContextFold(2))) {
                currentContext + context
            } else {
                foldCopies(currentContext, context, false)
            }
            // Same context: collect the upstream directly
            if (ctx == currentContext) {
                f(flowCollector)
                return
            }
            // Same interceptor: switch context without dispatching
            if (ctx[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector are passed as they are; any other collector is
                // wrapped together with the caller's coroutineContext.
                val newCollector = if (flowCollector !is SendingCollector && flowCollector !is NopCollector) {
                    UndispatchedContextCollector(flowCollector, coroutineContext)
                } else {
                    flowCollector
                }
                // Matching interceptors mean no dispatch is needed, so the context switches in
                // place with its thread-context elements.
                withContextUndispatched(ctx, newCollector, threadContextElements(ctx)) { f(it) }
                return
            }
        }
        // Reached when capacity is not -3 or when the two contexts use different interceptors.
        super.collect(flowCollector)
    }

    /**
     * Shows g before the ChannelFlow description, joined by an arrow.
     */
    final override fun toString(): String {
        return "$g -> ${super.toString()}"
    }
}
