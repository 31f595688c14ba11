package flow.internal;

public final class EmptyContinuation implements Y4.d_2 {
    /**
     * A single shared instance.
     */
    public static final EmptyContinuation INSTANCE;

    static {
        INSTANCE = new EmptyContinuation();
    }

    @Override
    public Y4.i_2 getContext() {
        return Y4.j_2.p;
    }

    @Override
    public void resumeWith(Object obj) {
    }
}
