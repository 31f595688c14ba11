/*
 * A CancellationException with no stack trace; ProducerCoroutine.C, for kind 0, answers true for
 * it instead of passing it to x.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

public final class FlowCancellationException extends CancellationException {
    public FlowCancellationException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
