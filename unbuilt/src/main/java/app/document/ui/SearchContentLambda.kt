/*
 * Holds twenty-five fixed pieces of content, one per companion instance, and picks among them by
 * index inside a single invoke. Each call casts its arguments and then emits the piece for its
 * index, unless the changed number masked with 11 equals 2 and z() returns true, in which case it
 * calls M(). Labels go to k4_2.b with a fixed string, and icons go to i1_2.a. Two icons are built
 * from path data on first use and stored in static fields of o4.a_2 and n7.a_2, so later calls
 * reuse them.
 */
package app.document.ui

import C.f0_2
import R.i1_2
import R.k4_2
import U.y0_2
import V4.D_2
import m0.K_2
import p.F_2
import y0.U_2
import kotlin.jvm.internal.Lambda

/**
 * arity is forwarded to Lambda, and every companion instance passes 2 to match the two-argument
 * invoke. index is fixed at construction and is the only state the class itself holds.
 */
class SearchContentLambda(arity: Int, @JvmField val index: Int) :
    Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read on every call, although only cases 4, 6, 8, 10, 13, 15, 17 and 21 use it, as the
        // base given to c_2.h, c_2.k and a_2.i.
        val modifier = g0.m.a
        val p1c = p1 as U.m
        // Each case tests p2c against mask 11 (binary 1011). For example, p2c = 6 gives 6 and 11 =
        // 2, so M() runs only if z() also returns true. p2c = 3 gives 3, so the content is emitted
        // without z() being called at all.
        val p2c = (p2 as Number).toInt()
        when (index) {
            0 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Every plain label passes its string with 6 and 0, and 131070 as the last
                    // int. 131070 has bits 1 through 16 set, leaving all the other arguments at
                    // the placeholder values shown.
                    k4_2.b("Search documents", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p1c, 6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            1 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Icons without a modifier end with 48 and 12. The sized icons below end with
                    // 432 and 8.
                    i1_2.a(g7.d_2.x(), null, null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            2 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("All", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c, 6,
                        0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            3 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("PDFs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            4 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Sized icons pass c_2.h(modifier, 20) as the third argument. Their trailing
                    // ints are 432 (48 plus 384) and 8, which is 12 with bit 2 (value 4) cleared.
                    // That bit lines up with the argument at zero-based position 2, now supplied.
                    i1_2.a(t0.d_2.H(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            5 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Books", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            6 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Cases 6 and 8 draw the same O2.f_2.H() icon, so changing the source here
                    // changes both.
                    i1_2.a(O2.f_2.H(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            7 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Comics", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            8 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    i1_2.a(O2.f_2.H(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            9 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Passes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            10 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    i1_2.a(D_2.E(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            11 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // n7.a_2 serves twice: through x() here and, in case 18, through its static
                    // field c.
                    i1_2.a(n7.a_2.x(), "Close search", null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            12 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Images", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            13 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    i1_2.a(p7.b_2.B(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            14 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Notes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1c,
                        6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            15 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Same icon source as case 1, but sized through c_2.h and without the case-1
                    // trailing ints.
                    i1_2.a(g7.d_2.x(), null, androidx.compose.foundation.layout.c_2.h(modifier, 20), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            16 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Favorites", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        p1c, 6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            17 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Built once and cached in the shared icon holder
                    var materialIcon: q0.f_2? = o4.a_2.e
                    if (materialIcon == null) {
                        val builder = q0.e_2("Outlined.Favorite", false)
                        val defaultFillType = q0.A.a
                        val fill = K_2(m0.q_2.b)
                        // M6.c_2(3, false) collects the steps that follow. Its p field is handed
                        // to q0.e_2.a once the outline has been closed.
                        val pathBuilder = M6.c_2(3, false)
                        pathBuilder.l(
                            12.0f,
                            21.35f
                        )
                        pathBuilder.k(-1.45f, -1.32f)
                        // The f calls place points mirrored about x = 12. For example, 2.0 and
                        // 22.0 lie 10 from the center, 7.5 and 16.5 lie 4.5 from it, and 4.42 and
                        // 19.58 lie 7.58 from it.
                        pathBuilder.f(
                            5.4f,
                            15.36f,
                            2.0f,
                            12.28f,
                            2.0f,
                            8.5f
                        )
                        pathBuilder.f(
                            2.0f,
                            5.42f,
                            4.42f,
                            3.0f,
                            7.5f,
                            3.0f
                        )
                        pathBuilder.g(
                            1.74f,
                            0.0f,
                            3.41f,
                            0.81f,
                            4.5f,
                            2.09f
                        )
                        pathBuilder.f(
                            13.09f,
                            3.81f,
                            14.76f,
                            3.0f,
                            16.5f,
                            3.0f
                        )
                        pathBuilder.f(
                            19.58f,
                            3.0f,
                            22.0f,
                            5.42f,
                            22.0f,
                            8.5f
                        )
                        pathBuilder.g(
                            0.0f,
                            3.78f,
                            -3.4f,
                            6.86f,
                            -8.55f,
                            11.54f
                        )
                        // j returns to the starting point (12, 21.35) before e() is called.
                        pathBuilder.j(12.0f, 21.35f)
                        pathBuilder.e()
                        // The path and fill are added to builder, and b() yields the vector.
                        // Storing it in o4.a_2.e sends every later call down the cached branch.
                        q0.e_2.a(builder, pathBuilder.p, fill)
                        materialIcon = builder.b()
                        o4.a_2.e = materialIcon
                    }
                    // This icon uses 16, not the 20 of the other sized icons, and passes no
                    // content description.
                    i1_2.a(materialIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 16), 0L, p1c, 432, 8)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            18 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Built once and cached in the shared icon holder
                    var materialIcon: q0.f_2? = n7.a_2.c
                    if (materialIcon == null) {
                        // Uses the same build-once pattern as case 17, named "Filled.Clear" and
                        // cached in n7.a_2.c.
                        val builder = q0.e_2("Filled.Clear", false)
                        val defaultFillType = q0.A.a
                        val fill = K_2(m0.q_2.b)
                        val pathBuilder = M6.c_2(3, false)
                        // The twelve points are mirrored about (12, 12). 19.0 and 5.0 both lie 7
                        // from the center, 17.59 and 6.41 lie 5.59 from it, and 13.41 and 10.59
                        // lie 1.41 from it.
                        pathBuilder.l(19.0f, 6.41f)
                        pathBuilder.j(17.59f, 5.0f)
                        pathBuilder.j(12.0f, 10.59f)
                        pathBuilder.j(6.41f, 5.0f)
                        pathBuilder.j(5.0f, 6.41f)
                        pathBuilder.j(10.59f, 12.0f)
                        pathBuilder.j(5.0f, 17.59f)
                        pathBuilder.j(6.41f, 19.0f)
                        pathBuilder.j(12.0f, 13.41f)
                        pathBuilder.j(17.59f, 19.0f)
                        pathBuilder.j(19.0f, 17.59f)
                        pathBuilder.j(13.41f, 12.0f)
                        pathBuilder.e()
                        q0.e_2.a(builder, pathBuilder.p, fill)
                        materialIcon = builder.b()
                        n7.a_2.c = materialIcon
                    }
                    // Unlike case 17, this icon carries "Clear search" as its description and has
                    // no modifier, hence the trailing 48 and 12.
                    i1_2.a(materialIcon, "Clear search", null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            19 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    i1_2.a(j5.a_2.x(), "Search", null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            20 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    i1_2.a(o4.a_2.I(), "Settings", null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            21 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // Row holding the "Add" icon, a spacer and the "New" text
                    val verticalAlignment = g0.b_2.x
                    // U_2.i below turns paddingModifier into content, which is invoked before the
                    // icon, spacer and text are emitted.
                    val paddingModifier = androidx.compose.foundation.layout.a_2.i(modifier, 16, 0.0f, 2)
                    val composer = p1c as U.q_2
                    // This case calls R three times, with 693286680, -1323940314 and 2058660585,
                    // and F_2.p once at the end. Keep that sequence intact when editing the row.
                    composer.R(693286680)
                    val rowMeasurePolicy = f0_2.a(C.l.a, verticalAlignment, composer)
                    composer.R(-1323940314)
                    // The hash is read before U() and compared with H() after the measure policy
                    // and local map are passed on.
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val factory = A0.j_2.b
                    val content = U_2.i(paddingModifier)
                    composer.U()
                    // The flag O chooses between m(factory), where factory comes from A0.j_2.b,
                    // and g0(). The same flag also forces the F_2.m call below.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.g0()
                    }
                    // The measure policy from f0_2.a and the local map from n() go to U.r_2.O
                    // under the keys A0.j_2.e and A0.j_2.d.
                    U.r_2.O(composer, A0.j_2.e, rowMeasurePolicy)
                    U.r_2.O(composer, A0.j_2.d, localMap)
                    val setCompositeKeyHash = A0.j_2.f
                    // F_2.m runs when O is true or when H() no longer equals the hash read
                    // earlier. It receives the hash twice, along with A0.j_2.f.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        F_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // content is invoked with a y0_2 wrapper around the composer and 0, before the
                    // children are emitted.
                    content.invoke(y0_2(composer), composer, 0)
                    composer.R(2058660585)
                    i1_2.a(j5.a_2.s(), "Add", null, 0L, composer, 48, 12)
                    // D_2.c receives c_2.k(modifier, 8) between the icon and the text. D_2 also
                    // supplies the case-10 icon through E().
                    D_2.c(composer, androidx.compose.foundation.layout.c_2.k(modifier, 8))
                    // N0.k_2.s is passed as the sixth argument. Matching that, 131038 is the usual
                    // 131070 with bit 5 (value 32) cleared, and the first int is 196614 rather
                    // than 6.
                    k4_2.b("New", null, 0L, 0L, null, N0.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196614, 0, 131038)
                    // F_2.p ends the row with false, true, false, false. It is the last call
                    // before M()'s alternative branch.
                    F_2.p(composer, false, true, false, false)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            22 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    k4_2.b("Import document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p1c, 6, 0, 131070)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            23 -> {
                if (p2c and 11 != 2 || !(p1c as U.q_2).z()) {
                    // This is the same j5.a_2.s() icon as in the case-21 row, here without a
                    // description.
                    i1_2.a(j5.a_2.s(), null, null, 0L, p1c, 48, 12)
                } else {
                    (p1c as U.q_2).M()
                }
                return Unit
            }
            else -> {
            }
        }
        // Reached only when index matched no case, which among the companion instances happens
        // only for newNoteLabel (24). The test is the negation of the one used in each case, so
        // the order of M() and the label is swapped.
        if (p2c and 11 == 2 && (p1c as U.q_2).z()) {
            (p1c as U.q_2).M()
        } else {
            k4_2.b("New note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                p1c, 6, 0, 131070)
        }
        return Unit
    }

    /**
     * Exactly one instance exists for each index from 0 to 24, each with arity 2. The property
     * names do not follow index order, so look up the index when tracing a name to its case.
     */
    companion object {
        @JvmField val allLabel = SearchContentLambda(arity = 2, index = 2)
        @JvmField val booksLabel = SearchContentLambda(arity = 2, index = 5)
        @JvmField val comicsLabel = SearchContentLambda(arity = 2, index = 7)
        @JvmField val favoriteIcon = SearchContentLambda(arity = 2, index = 17)
        @JvmField val favoritesLabel = SearchContentLambda(arity = 2, index = 16)
        @JvmField val filesIcon = SearchContentLambda(arity = 2, index = 4)
        @JvmField val passesLabel = SearchContentLambda(arity = 2, index = 9)
        @JvmField val pdfsLabel = SearchContentLambda(arity = 2, index = 3)
        @JvmField val notesLabel = SearchContentLambda(arity = 2, index = 14)
        @JvmField val notesIcon = SearchContentLambda(arity = 2, index = 15)
        @JvmField val imagesLabel = SearchContentLambda(arity = 2, index = 12)
        @JvmField val imagesIcon = SearchContentLambda(arity = 2, index = 13)
        @JvmField val closeSearchIcon = SearchContentLambda(arity = 2, index = 11)
        @JvmField val passesIcon = SearchContentLambda(arity = 2, index = 10)
        @JvmField val comicsIcon = SearchContentLambda(arity = 2, index = 8)
        @JvmField val booksIcon = SearchContentLambda(arity = 2, index = 6)
        @JvmField val searchIcon = SearchContentLambda(arity = 2, index = 1)
        @JvmField val searchDocumentsLabel = SearchContentLambda(arity = 2, index = 0)
        @JvmField val settingsIcon = SearchContentLambda(arity = 2, index = 20)
        @JvmField val addLabel = SearchContentLambda(arity = 2, index = 21)
        @JvmField val importDocumentLabel = SearchContentLambda(arity = 2, index = 22)
        @JvmField val addIcon = SearchContentLambda(arity = 2, index = 23)
        @JvmField val clearIcon = SearchContentLambda(arity = 2, index = 18)
        @JvmField val newNoteLabel = SearchContentLambda(arity = 2, index = 24)
        @JvmField val searchButtonIcon = SearchContentLambda(arity = 2, index = 19)
    }
}
