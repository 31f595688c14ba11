/*
 * Orders Integer keys through a Map and BandSet.compareMapped when kind is 0, and otherwise orders
 * objects by a Ranker's rank.
 */
package org.apache.commons.compress.harmony.pack200;

import java.util.Comparator;
import java.util.Map;

import ranking.Ranker;

public final class MapKeyComparator implements Comparator {
    public final int kind;
    public final Object source; // map | ranker
    public MapKeyComparator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
    @Override
    public final int compare(Object s, Object t) {
        switch(kind) {
            case 0:
                Integer k1 = (Integer) s;
                Integer k2 = (Integer) t;
                return BandSet.compareMapped((Map) source, k1, k2);

            default:
                // rank(t) minus rank(s) puts higher ranks first: ranks of 5 for s and 2 for t give
                // -3, so s sorts before t.
                return ((Ranker) source).rank(t) - ((Ranker) source).rank(s);
        }
    }
}
