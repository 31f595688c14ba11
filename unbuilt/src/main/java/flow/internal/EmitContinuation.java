/*
 * Keeps the suspended state of EmittingCollector.emit. On resume it stores the value, sets the top
 * bit of label and calls emit again, passing null as the value and itself as the continuation.
 */
package flow.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public EmittingCollector L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final EmittingCollector this$0;

    public EmitContinuation(EmittingCollector collector, Continuation continuation) {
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
