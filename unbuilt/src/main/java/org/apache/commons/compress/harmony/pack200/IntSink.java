/*
 * Sends each accepted int either to an IntList or to a SegmentHeader's band coding specifiers, as
 * kind decides.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.function.IntConsumer;

public final class IntSink implements IntConsumer {
    /**
     * 0 casts target to IntList; any other value casts it to SegmentHeader.
     */
    public final int kind;
    public final Object target;

    public IntSink(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int n) {
        switch(kind) {
            case 0:
                ((IntList) target).add(n);
                break;

            default:
                ((SegmentHeader) target).appendBandCodingSpecifier(n);
                break;
        }
    }
}
