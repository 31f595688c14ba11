/*
 * Turns one int into another through one of four static helpers, picked by kind and given data.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.ArrayList;
import java.util.function.IntUnaryOperator;

public final class CpIndexOperator implements IntUnaryOperator {

    /**
     * 0, 1 and 2 treat data as an ArrayList for three CpBands helpers; any other value treats it
     * as a long[].
     */
    public final int kind;

    public final Object data;

    public CpIndexOperator(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final int applyAsInt(int s) {
        switch (kind) {
            case 0:
                return CpBands.indexInList(s, (ArrayList) data);

            case 1:
                return CpBands.entryInList(s, (ArrayList) data);

            case 2:
                return CpBands.offsetInList(s, (ArrayList) data);

            default:
                return BandSet.intValueAt((long[]) data, s);
        }
    }

}
