package flow.internal;

public final class SimpleFlow<T> extends BufferedFlowOperator {
    public SimpleFlow(C6.h_2 flow, Y4.i_2 context, int capacity, B6.a_2 onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final BufferedFlow create(Y4.i_2 context, int capacity, B6.a_2 onBufferOverflow) {
        return new SimpleFlow(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final C6.h_2 getFlow() {
        return flow;
    }

    @Override
    public final Object collectTo(C6.i_2 collector, Y4.d_2 continuation) {
        // The upstream is collected directly into the given collector.
        Object collect = flow.collect(collector, continuation);
        // Only the suspend marker is returned as is.
        if (collect == Z4.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return U4.x_2.a;
    }
}
