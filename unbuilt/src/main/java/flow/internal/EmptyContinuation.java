/*
 * A continuation whose context is EmptyCoroutineContext and whose resumeWith ignores every value,
 * success or failure, so resuming it has no effect and nothing is rethrown.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    /**
     * A single shared instance.
     */
    public static final EmptyContinuation INSTANCE;

    static {
        INSTANCE = new EmptyContinuation();
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object obj) {
    }
}
