/*
 * Holds a producer block alongside an upstream flow and buffering settings. It collects by running
 * a ProducerCollectBlock built from itself and the target collector. create keeps the same block
 * and upstream flow while taking new context, capacity and overflow values, so rebuilding with
 * other buffering never drops the producer.
 */
package flow.internal;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ProducerFlow<T> extends BufferedFlowOperator {
    public final SuspendLambda $block;

    public ProducerFlow(Function3 block, Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        // The block is cast at construction, so one that is not a SuspendLambda fails here rather than
        // at collection.
        this.$block = (SuspendLambda) block;
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Casting $block back to Function3 succeeds because it entered the constructor as one.
        return new ProducerFlow((Function3) this.$block, this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collectTo(FlowCollector collector, Continuation continuation) {
        // Non-suspending results are replaced by Unit.INSTANCE.
        Object result = z6.A.f(new ProducerCollectBlock(this, collector, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
