package flow.internal;

public final class FlowCollectorAdapter implements C6.i_2 {
    public final B6.w_2 $tmp1;

    public FlowCollectorAdapter(B6.w_2 channel) {
        this.$tmp1 = channel;
    }

    @Override
    public Object emit(Object value, Y4.d_2 continuation) {
        // The cast fails if the channel is not a B6.v_2.
        Object result = ((B6.v_2) this.$tmp1).s.d(continuation, value);
        // Only the suspend marker is passed through; any other result becomes U4.x_2.a.
        if (result == Z4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return U4.x_2.a;
    }
}
