package flow.internal;

import a5.c_2;

public final class EmitContinuation extends c_2 {
    public EmittingCollector L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final EmittingCollector this$0;

    public EmitContinuation(EmittingCollector collector, Y4.d_2 continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the low bits are kept, e.g. 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this continuation.
        return this.this$0.emit(null, this);
    }
}
