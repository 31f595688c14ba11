/*
 * A buffered flow operator whose collectTo hands the upstream flow straight to the downstream
 * collector. create builds a copy over the same upstream with new context, capacity and overflow
 * settings, and getFlow exposes that upstream to callers.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;

public final class SimpleFlow<T> extends BufferedFlowOperator {
    public SimpleFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The upstream reference is shared, so every configured copy collects the same source
        // flow.
        return new SimpleFlow(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow getFlow() {
        return flow;
    }

    @Override
    public final Object collectTo(FlowCollector collector, Continuation continuation) {
        // The upstream is collected directly into the given collector.
        Object collect = flow.collect(collector, continuation);
        // Only the suspend marker is returned as is.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
