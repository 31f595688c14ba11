/*
 * A FlowCollector that hands each emitted value, together with the caller's continuation, to the
 * channel's s.d call, and suspends only when that call does.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements FlowCollector {
    public final B6.w_2 channel;

    public FlowCollectorAdapter(B6.w_2 channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The channel must be a B6.v_2 by the time of emit or the cast throws; the continuation is
        // passed before the value.
        Object result = ((B6.v_2) this.channel).s.d(continuation, value);
        // Only the suspend marker is passed through; any other result becomes Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
