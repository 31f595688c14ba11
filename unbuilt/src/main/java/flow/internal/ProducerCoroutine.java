package flow.internal;

public final class ProducerCoroutine<T> extends E6.q_2 {
    public final int kind;

    public ProducerCoroutine(Y4.i_2 context, Y4.d_2 continuation, int kind) {
        super(continuation, context);
        this.kind = kind;
    }

    @Override
    public final boolean C(Throwable cause) {
        // Only kind 0 forwards causes to x, and it returns true for FlowCancellationException
        // without forwarding it; other kinds always return false.
        switch (this.kind) {
            case 0:
                if (!(cause instanceof FlowCancellationException)) {
                    return x(cause);
                }
                return true;
            default:
                return false;
        }
    }
}
