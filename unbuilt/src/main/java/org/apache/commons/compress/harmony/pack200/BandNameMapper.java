package org.apache.commons.compress.harmony.pack200;

import java.util.function.IntFunction;

public final class BandNameMapper implements IntFunction {
    public final int kind;
    public final String[] names;
    public final Object source;

    /**
     * Kind 0 resolves names through ClassBands.
     */
    public BandNameMapper(ClassBands b, String[] t) {
        kind = 0;
        source = b;
        names = t;
    }

    /**
     * Kind 1 resolves names by indexing through the int array into the names.
     */
    public BandNameMapper(int[] t, String[] n) {
        kind = 1;
        names = n;
        source = t;
    }

    @Override
    public final Object apply(int s) {
        // The kind is fixed by which constructor was used, so source always has the matching type.
        switch(kind) {
            case 0:
                return ClassBands.bandNameAt((ClassBands) source, names, s);

            default:
                return org.apache.commons.compress.harmony.unpack200.BandSet.nameAt(names, (int[]) source, s);
        }
    }
}
