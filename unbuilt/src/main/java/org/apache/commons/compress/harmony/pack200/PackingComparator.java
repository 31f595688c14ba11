/*
 * Picks one of two orderings by the kind fixed at construction and hands both objects to a static
 * compare method; it keeps no other state.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.Comparator;

public final class PackingComparator implements Comparator {
    /**
     * Any value other than 0, negative ones included, selects the attribute-band ordering, so no
     * kind is rejected.
     */
    public final int kind;

    public PackingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kind 0 orders PackingFile entries; any other kind orders NewAttributeBands, and mixing
        // the types throws ClassCastException.
        switch(kind) {

            case 0:
                Archive.PackingFile pf1 = (Archive.PackingFile) o1;
                Archive.PackingFile pf2 = (Archive.PackingFile) o2;
                // The delegate's result is returned unchanged, so its sign sets the order.
                return PackingUtils.comparePackingFiles(pf1, pf2);

            default:
                NewAttributeBands b1 = (NewAttributeBands) o1;
                NewAttributeBands b2 = (NewAttributeBands) o2;
                return ClassBands.compareAttributeBands(b1, b2);
        }
    }
}
