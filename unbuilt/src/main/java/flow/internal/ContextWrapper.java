/*
 * A CoroutineContext that forwards fold, get, minusKey and plus to the wrapped context while also
 * holding a Throwable cause that none of those calls expose.
 */
package flow.internal;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ContextWrapper implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ContextWrapper(CoroutineContext context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Returns the inner context's result, so the sum is no longer a ContextWrapper and the
        // cause is not carried along; minusKey behaves the same way.
        return this.context.plus(context);
    }
}
