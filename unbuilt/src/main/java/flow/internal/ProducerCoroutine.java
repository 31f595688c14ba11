/*
 * A ScopeCoroutine whose kind field selects how C treats a cause.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ProducerCoroutine<T> extends ScopeCoroutine {
    public final int kind;

    public ProducerCoroutine(CoroutineContext context, Continuation continuation, int kind) {
        // The superclass takes the continuation first, the reverse of this constructor's parameter
        // order.
        super(continuation, context);
        this.kind = kind;
    }

    @Override
    public final boolean C(Throwable cause) {
        switch (this.kind) {
            case 0:
                // With kind 0, a FlowCancellationException yields true without reaching x, and
                // every other cause is handed to x; any other kind returns false for all causes.
                if (!(cause instanceof FlowCancellationException)) {
                    return x(cause);
                }
                return true;
            default:
                return false;
        }
    }
}
