package flow.internal;

/**
 * Resumes the delegate but reports its own context instead of the delegate's.
 */
public final class ContinuationWrapper implements Y4.d_2, a5.d_2 {
    public final Y4.d_2 delegate;
    public final Y4.i_2 context;

    public ContinuationWrapper(Y4.d_2 delegate, Y4.i_2 context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public a5.d_2 getCallerFrame() {
        Y4.d_2 caller = this.delegate;
        // Only a delegate that is itself a frame can be exposed; otherwise this returns null.
        if (caller instanceof a5.d_2) {
            return (a5.d_2) caller;
        }
        return null;
    }

    @Override
    public Y4.i_2 getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
