/*
 * A CancellationException that carries the FlowCollector it was raised for.
 */
package flow.internal;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    /**
     * Transient, so the collector is left out if the exception is serialized.
     */
    public final transient FlowCollector collector;

    public AbortFlowException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        // Skips capturing a stack trace, which saves walking the stack each time one is thrown.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
