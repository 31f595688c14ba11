/*
 * Unboxes a Long argument to a long; a null or non-Long argument throws.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.function.ToLongFunction;

public final class LongUnboxer implements ToLongFunction {
    @Override
    public final long applyAsLong(Object s) {
        return (Long) s;
    }
}
