package flow.internal;

public final class NopCollector implements C6.i_2 {
    public static final NopCollector INSTANCE = new NopCollector();

    @Override
    public Object emit(Object obj, Y4.d_2 continuation) {
        return U4.x_2.a;
    }
}
