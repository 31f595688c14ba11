package flow.internal;

public final class ProducerFlow<T> extends BufferedFlowOperator {
    public final a5.j_2 $block;

    public ProducerFlow(h5.o_2 block, C6.h_2 flow, Y4.i_2 context, int capacity, B6.a_2 onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        // The block is cast at construction, so one that is not an a5.j_2 fails here rather than
        // at collection.
        this.$block = (a5.j_2) block;
    }

    @Override
    public final BufferedFlow create(Y4.i_2 context, int capacity, B6.a_2 onBufferOverflow) {
        // A copy reuses the same block and upstream flow.
        return new ProducerFlow((h5.o_2) this.$block, this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collectTo(C6.i_2 collector, Y4.d_2 continuation) {
        // Non-suspending results are replaced by U4.x_2.a.
        Object result = z6.A.f(new ProducerCollectBlock(this, collector, null), continuation);
        if (result == Z4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return U4.x_2.a;
    }
}
