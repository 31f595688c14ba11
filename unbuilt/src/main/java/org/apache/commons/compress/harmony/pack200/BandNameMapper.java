/*
 * Adapts two static name lookups to IntFunction; the constructor chosen fixes kind and source, and
 * apply hands source, names and the index to the matching helper.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.function.IntFunction;

public final class BandNameMapper implements IntFunction {
    /**
     * 0 for a ClassBands source and 1 for an int array; apply treats every value other than 0 as
     * the array case.
     */
    public final int kind;
    public final String[] names;
    public final Object source;

    public BandNameMapper(ClassBands bands, String[] names) {
        kind = 0;
        source = bands;
        this.names = names;
    }

    public BandNameMapper(int[] indices, String[] names) {
        kind = 1;
        this.names = names;
        source = indices;
    }

    @Override
    public final Object apply(int index) {
        switch(kind) {
            case 0:
                return ClassBands.bandNameAt((ClassBands) source, names, index);

            default:
                return org.apache.commons.compress.harmony.unpack200.BandSet.nameAt(names, (int[]) source, index);
        }
    }
}
