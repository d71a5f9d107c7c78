/*
 * Lets a flow operator run its transformation h directly in the collector's coroutine when neither
 * a buffer nor a dispatcher change needs a channel, and otherwise falls back to the channel-based
 * path of ChannelFlow. collect decides between the fast and slow paths,
 * collectWithContextUndispatched switches context without dispatching, and collectTo hands h a
 * SendingCollector when a producer coroutine already exists. Subclasses supply only h.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val F: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /*
     * Changes collect behaviour from upstream to in-place
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Fast-path: only a single operator in the pipeline (itself) without a context and buffer
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            val newContext = collectContext.newCoroutineContext(context) // compute resulting dispatcher
            // Identical contexts mean nothing changes, so h can emit straight into the caller's
            // collector.
            if (newContext == collectContext) {
                return h(collector)
            }
            // Same dispatcher: run in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Slow-path: create the actual channel
        return super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Captured before the switch so that emissions from h can be restored to the collector's
        // own context.
        val emitContext = currentCoroutineContext()
        // Emissions go back to the collector's own context unless the collector needs no such wrapping
        val originalCollector = when (collector) {
            is SendingCollector, is NopCollector -> collector
            else -> UndispatchedContextCollector(collector, emitContext)
        }
        // invoke h(originalCollector) in the newContext
        return withContextUndispatched(newContext, originalCollector, threadContextElements(newContext)) { h(it) }
    }

    /*
     * Changes collectTo behaviour from upstream to in-place
     */
    final override suspend fun collectTo(scope: ProducerScope<T>) = h(SendingCollector(scope))

    /*
     * Interception point to override by subclasses
     */
    abstract suspend fun h(collector: FlowCollector<T>)

    final override fun toString(): String = "$F -> ${super.toString()}"
}
