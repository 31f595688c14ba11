/*
 * Resume state for ReceivingCollector.emit that keeps only the result and label, with no saved
 * locals. On resume it re-enters emit with itself and a null value.
 */
package flow.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReceiverContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReceivingCollector this$0;

    public ReceiverContinuation(ReceivingCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
