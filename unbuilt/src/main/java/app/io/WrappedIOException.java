/*
 * Wraps a checked IOException in an unchecked exception, keeping it as the cause.
 */
package app.io;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class WrappedIOException extends UncheckedIOException {
    public WrappedIOException(IOException e) {
        super(e);
    }
}
