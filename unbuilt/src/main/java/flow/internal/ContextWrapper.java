package flow.internal;

/**
 * Every operation delegates to the wrapped context; cause is stored but never consulted by these
 * methods.
 */
public final class ContextWrapper implements Y4.i_2 {
    public final Throwable cause;
    public final Y4.i_2 context;

    public ContextWrapper(Y4.i_2 context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public Object fold(Object initial, h5.n_2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public Y4.g_2 get(Y4.h_2 key) {
        return this.context.get(key);
    }

    @Override
    public Y4.i_2 minusKey(Y4.h_2 key) {
        return this.context.minusKey(key);
    }

    @Override
    public Y4.i_2 plus(Y4.i_2 context) {
        // The result comes from the wrapped context, so the wrapper and its cause are not carried
        // over.
        return this.context.plus(context);
    }
}
