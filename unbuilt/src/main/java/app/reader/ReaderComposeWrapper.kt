/*
 * Recomposes one of three composable functions with six captured arguments; kind selects which
 * function. The arguments are stored untyped and cast back on every call, so whoever builds the
 * object must supply them in the order the chosen branch expects. A wrong type fails with
 * ClassCastException only when recomposition happens.
 */
package app.reader

import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import java.io.File

/** Calls one of three composables again on recomposition; [kind] selects which one. */
class ReaderComposeWrapper(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val flags: Int,
    private val changedFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * Fixes kind to 0 and places the activity and the two callbacks in the fourth to sixth slots.
     * flags and changedFlags go to their own fields, not the slots.
     */
    constructor(
        file: File,
        documentId: String,
        targetSection: Int?,
        flags: Int,
        activity: FragmentActivity,
        firstCallback: ReaderCallback,
        secondCallback: ReaderCallback,
        changedFlags: Int
    ) : this(file, documentId, targetSection, activity, firstCallback, secondCallback, flags, changedFlags, 0)

    override fun invoke(composer: Composer, changed: Int) {
        // For kind 0, flags is passed unchanged and changedFlags with its lowest bit set. The
        // other two branches instead set that bit on flags and pass changedFlags as is.
        if (kind == 0) {
            showBookScreen(
                firstArg as File,
                secondArg as String,
                thirdArg as Int?,
                flags,
                fourthArg as FragmentActivity,
                fifthArg as ReaderCallback,
                sixthArg as ReaderCallback,
                composer,
                U.r_2.Q(changedFlags or 1)
            )
        } else if (kind != 1) {
            // Every kind other than 0 and 1 lands here, for example 2 or -1.
            R.D0_2.b(
                firstArg as g0.p_2,
                secondArg as m0.I_2,
                thirdArg as R.Y_2,
                fourthArg as R.b0_2,
                fifthArg as y.q_2,
                sixthArg as c0.a_2,
                composer,
                U.r_2.Q(flags or 1),
                changedFlags
            )
        } else {
            R.K_2.b(
                firstArg as c0.a_2,
                secondArg as g0.p_2,
                thirdArg as Function2<*, *, *>,
                fourthArg as Function3<*, *, *, *>,
                fifthArg as C.l0_2,
                sixthArg as R.l4_2,
                composer,
                U.r_2.Q(flags or 1),
                changedFlags
            )
        }
    }
}
