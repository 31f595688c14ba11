/*
 * Keeps a list of values under an integer kind and answers time-based queries whose results depend
 * only on that kind and on the sign of the time. The same list also serves as a binary max-heap of
 * Ints in array layout: add sifts a new value up, and takeMax removes the root and its repeats,
 * sifting down after each removal. One constructor builds the list from a type table instead. The
 * heap methods cast entries to Number while typeAt casts them to Q_2, so a list filled for one use
 * cannot be read the other way.
 */
package typetable

import E6.y_2

import P5.Q_2
import P5.X_2

import U.r_2

import V4.n_2

import java.util.Collections

class IntRangeHeap : C3.h_2 {
    /**
     * The caller's list is kept without copying, so heap changes show up in it.
     */
    constructor(list: MutableList<Any?>, kind: Int) { this.kind = kind; values = list }
    constructor() { kind = 5; values = ArrayList() }
    constructor(list: ArrayList<Any?>) { kind = 3; values = Collections.unmodifiableList(list) }
    constructor(typeTable: X_2) { kind = 4; values = typeList(typeTable) }

    val kind: Int
    val values: MutableList<Any?>

    override fun H(): Int = 1

    /**
     * Kinds 1 and 2 always return -1. Every other kind returns 0 for negative times and -1
     * otherwise.
     */
    override fun e(timeUs: Long): Int = when (kind) {
        0 -> if (timeUs < 0) 0 else -1
        1 -> -1
        2 -> -1
        else -> if (timeUs < 0) 0 else -1
    }

    /**
     * Kinds 1 and 2 always return the whole list. Other kinds return it only for times at or above
     * zero, so -1 gives an empty list.
     */
    override fun v(timeUs: Long): List<Any?> = when (kind) {
        0 -> if (timeUs >= 0) values else Collections.emptyList()
        1 -> values
        2 -> values
        else -> if (timeUs >= 0) values else Collections.emptyList()
    }

    override fun k(index: Int): Long = when (kind) {
        // Every kind returns 0. Kinds other than 1 and 2 first pass index == 0 to Q3.a_2.e.
        0 -> { Q3.a_2.e(index == 0); 0 }
        1 -> 0
        2 -> 0
        else -> { Q3.a_2.e(index == 0); 0 }
    }

    // Max-heap insert; a value equal to the root or the last entry is skipped.
    fun add(value: Int) {
        if (values.isNotEmpty() && (values[0] == value || values[values.size - 1] == value)) return
        var pos = values.size
        values.add(value)
        while (pos > 0) {
            // Gives the parent in array layout: pos 4 gives (5 ushr 1) - 1 = 1, and pos 2 gives 0.
            val parent = ((pos + 1) ushr 1) - 1
            val pv = (values[parent] as Number).toInt()
            if (value <= pv) break
            // The smaller parent moves down into the hole instead of being swapped, and value is
            // written once at its final slot.
            values[pos] = pv
            pos = parent
        }
        values[pos] = value
    }

    fun typeAt(index: Int): Q_2 = values[index] as Q_2

    // Pops the root value together with any duplicates of it, sifting down after each removal.
    fun takeMax(): Int {
        if (values.size <= 0) {
            // An empty list logs through r_2.v and then throws NullPointerException.
            r_2.v("Set is empty")
            throw NullPointerException()
        }
        val maxValue = (values[0] as Number).toInt()
        // Ends when the root differs from maxValue or the list is empty. Taking from a one-element
        // heap empties it.
        while (values.isNotEmpty() && values[0] == maxValue) {
            values[0] = n_2.y0(values)
            values.removeAt(values.size - 1)
            val sz = values.size
            // Only indices below size/2 have a left child; for example, size 5 gives half 2, so
            // only indices 0 and 1 can move down.
            val half = values.size ushr 1
            var i = 0
            while (true) {
                if (i >= half) break
                val cv = (values[i] as Number).toInt()
                val ln = i + 1
                // For i = 1, lc is 3 and rc is 4, which are the usual 2i+1 and 2i+2 children.
                val lc = ln * 2 - 1
                val lv = (values[lc] as Number).toInt()
                val rc = ln * 2
                if (rc < sz) {
                    val rv = (values[rc] as Number).toInt()
                    // The right child wins only when it is strictly larger than the left; on a tie
                    // the left branch below is used.
                    if (rv > lv) {
                        if (rv > cv) {
                            values[i] = rv
                            values[rc] = cv
                            i = rc
                            continue
                        } else break
                    }
                }
                if (lv <= cv) break
                values[i] = lv
                values[lc] = cv
                i = lc
            }
        }
        return maxValue
    }

    companion object {
        // When flag bit 1 is set, entries from index s onward are rebuilt with bit 2 and u set.
        private fun typeList(typeTable: X_2): MutableList<Any?> {
            // Reads fields q, r and s of the table. When bit 1 is clear, the table's r list itself
            // is returned without copying.
            var types: List<Any?> = typeTable.r
            if ((typeTable.q and 1) == 1) {
                val firstNotRequired = typeTable.s
                types = types.mapIndexed { i, type ->
                    var t = type as Q_2
                    if (i >= firstNotRequired) {
                        val builder = Q_2.r(t)
                        builder.s = builder.s or 2
                        builder.u = true
                        t = builder.g()
                        // One rebuilt entry failing t.a() aborts the whole list with y_2.
                        if (!t.a()) throw y_2()
                    }
                    t
                }
            }
            return types as MutableList<Any?>
        }
    }
}
