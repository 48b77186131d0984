package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ChannelFlow] implementation that operates on another flow before it is collected.
 */
internal abstract class ChannelFlowOperator<O, T>(
    @JvmField protected val flow: Flow<O>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // The current coroutineContext is read before the switch, so it is the caller's context.
        // Only non-interceptor elements change, so no dispatch happens.
        withContextUndispatched(newContext, withUndispatchedContextCollector(collector, coroutineContext)) { flowCollect(it) }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // The fast paths apply only when no buffer is requested, so skipping the channel cannot
        // change buffering behaviour.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // Fast-path: When channel creation is optional (since no additional dispatch is needed) -> collect immediately
            val outerContext = coroutineContext
            // Elements of the operator's context replace same-key elements of the caller's
            // context.
            val newContext = outerContext + context // compute resulting collect context
            // Nothing would change, so collect directly in the caller's coroutine.
            if (newContext == outerContext) { // Fast-path #1) same dispatcher && same context
                return flowCollect(collector)
            }
            // Only non-dispatcher elements differ, so the thread does not need to change.
            if (newContext[ContinuationInterceptor] == outerContext[ContinuationInterceptor]) {
                // Fast-path #2) we are already in the right dispatcher so we can avoid context transition
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // General case (context != current)
        return super.collect(collector)
    }

    // Slow-path: create the actual channel
    protected override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    // Specific implementation of collection
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * The upstream flow is shown first, followed by this operator's channel settings.
     */
    public override fun toString(): String = "$flow -> ${super.toString()}"
}
