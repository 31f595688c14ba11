/*
 * Packs one of several unrelated actions into a zero-argument function, chosen by kind. Its inputs
 * sit in four untyped fields that each branch casts to the types it needs. The two four-argument
 * constructors fix kind at 1 or 2 and are told apart by the type of their first parameter. The
 * five-argument constructor takes kind from the caller. Kinds 0 to 2 clear flag before doing
 * anything else, and every branch except 5 returns Unit.
 */
package app.reader

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers

class ReaderActionLambda private constructor(
    val kind: Int,
    val state: Any?,
    val flag: Any?,
    val target: Any?,
    val output: Any?,
) : () -> Any? {

    /**
     * Kind 1 holds the document itself and reads its title when invoked.
     */
    constructor(
        book: Document?,
        flag: U.Y_2<*>,
        target: U.Y_2<*>,
        output: U.Y_2<*>,
    ) : this(1, book, flag, target, output)

    /**
     * Kind 2 holds a state and reads the document out of it when invoked, so the title reflects
     * the state's value at that moment.
     */
    constructor(
        flag: U.Y_2<*>,
        state: U.Y_2<*>,
        target: U.Y_2<*>,
        output: U.Y_2<*>,
    ) : this(2, state, flag, target, output)

    constructor(
        state: Any?,
        target: Any?,
        output: Any?,
        flag: Any?,
        kind: Int,
    ) : this(kind, state, flag, target, output)

    /**
     * The fields are cast on each call, so a field of the wrong type for its kind fails here with
     * a ClassCastException, not at construction.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (flag as U.Y_2<Boolean>).value = false
            val fragment = target as FragmentActivity?
            val application = fragment?.application as? LibreCrateApplication
            // When target is null or its application is not a LibreCrateApplication, nothing is
            // launched, but flag has already been cleared.
            if (application != null) {
                val book = state as Document
                // DeleteBookCoroutine runs inside the block handed to z6.A.s, with output as the
                // first argument and Dispatchers.IO as the second.
                z6.A.s(
                    output as E6.d_2,
                    Dispatchers.IO,
                    null,
                ) {
                    DeleteBookCoroutine(
                        application,
                        book,
                        fragment,
                    ).run()
                }
            }
            Unit
        }

        1 -> {
            (flag as U.Y_2<Boolean>).value = false
            (target as U.Y_2<String?>).value = (state as Document).title
            (output as U.Y_2<Boolean>).value = true
            Unit
        }

        // The !! below throws when the state holds no document at call time.
        2 -> {
            (flag as U.Y_2<Boolean>).value = false
            (target as U.Y_2<String?>).value =
                (state as U.Y_2<Document?>).value!!.title
            (output as U.Y_2<Boolean>).value = true
            Unit
        }

        3 -> {
            (state as Y0.n_2).e(
                target as () -> Unit,
                output as Y0.m,
                flag as U0.l,
            )
            Unit
        }

        4 -> {
            val fragmentTransition = state as androidx.fragment.app.n_2
            val transitionImpl = fragmentTransition.f
            val container = target as ViewGroup
            val transitionEffect = transitionImpl.i(container, output)
            // q receives the effect before the null check, so when the exception is thrown q has
            // already been set to null.
            fragmentTransition.q = transitionEffect
            if (transitionEffect == null) {
                throw IllegalStateException(
                    "Unable to start transition $output for container $container.",
                )
            }
            (flag as kotlin.jvm.internal.B_2).p = R.y_2(
                fragmentTransition,
                8,
                container,
            )
            // Nothing is logged unless the FragmentManager tag is loggable at VERBOSE.
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v(
                    "FragmentManager",
                    "Started executing operations from ${fragmentTransition.d} to ${fragmentTransition.e}",
                )
            }
            Unit
        }

        // This is the only branch that returns the result of the call it makes, here whatever
        // l6.d_2.m returns.
        5 -> {
            val descriptor = (target as m6.b_2).A(output as o6.e_2)
            val element = flag as o6.e_2
            l6.d_2.m(
                state as l6.L_2,
                descriptor,
                element,
            )
        }

        else -> {
            val animationState = target as x.F_2
            val currentInitial = animationState.p
            val initialValue = state as Number
            val initialUnchanged = initialValue == currentInitial
            val targetValue = output as Number
            // Example: with p at 0 and q at 1, invoking with initial 0 and target 1 changes
            // nothing. Initial 0 with target 2 replaces p, q and t and sets the three fields
            // below.
            if (!initialUnchanged || targetValue != animationState.q) {
                animationState.p = initialValue
                animationState.q = targetValue
                animationState.t = x.Y_2(
                    flag as x.E_2,
                    animationState.r,
                    initialValue,
                    targetValue,
                    null,
                )
                animationState.x.b.value = true
                animationState.u = false
                animationState.v = true
            }
            Unit
        }
    }
}
