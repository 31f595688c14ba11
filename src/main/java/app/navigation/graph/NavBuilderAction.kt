/*
 * Packs nine Navigation builder callbacks into one class keyed by kind. invoke casts its single
 * argument to the type that kind expects: PopUpToBuilder, NavOptionsBuilder, NavArgumentBuilder or
 * String. It then mutates that argument and returns Unit. The companion holds one shared instance
 * for each kind from 0 to 8. POP_UNLOCK and POP_PASSWORD_SETUP call popUpTo with INCLUSIVE_UNLOCK
 * and INCLUSIVE_PASSWORD_SETUP, so those pairs work together. Passing an argument of the wrong
 * type for a kind throws ClassCastException.
 */
package app.navigation.graph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

// kind selects which builder configuration is applied when invoked.
class NavBuilderAction(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val popUpTo = value as PopUpToBuilder
                popUpTo.inclusive = true
            }
            1 -> {
                val options = value as NavOptionsBuilder
                // Pops up to "unlock" with INCLUSIVE_UNLOCK applied, which makes that pop-up
                // inclusive.
                options.popUpTo("unlock") { INCLUSIVE_UNLOCK(this) }
            }
            2 -> {
                val builder = value as NavArgumentBuilder
                // The -1 default matches the pageNumber fallback that NavGraphComposable uses when
                // arguments are null.
                builder.type = NavType.IntType
                // defaultValue gets an Int here and a Boolean in the last branch, each next to a
                // different type.
                builder.defaultValue = -1
            }
            3 -> {
                // Kind 3 behaves the same as kind 0.
                val popUpTo = value as PopUpToBuilder
                popUpTo.inclusive = true
            }
            4 -> {
                val options = value as NavOptionsBuilder
                // Mirrors kind 1 for the "password_setup" route, so that entry is popped
                // inclusively.
                options.popUpTo("password_setup") { INCLUSIVE_PASSWORD_SETUP(this) }
            }
            // Kinds 5 and 6 only check that the argument is a String and change nothing; any other
            // type throws ClassCastException.
            5 -> value as String
            6 -> value as String
            7 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            else -> {
                // Every kind not matched above falls here, not just BOOLEAN_ARGUMENT's 8.
                val builder = value as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val INCLUSIVE_UNLOCK = NavBuilderAction(1, 0)

        @JvmField
        val POP_UNLOCK = NavBuilderAction(1, 1)

        @JvmField
        val INT_ARGUMENT = NavBuilderAction(1, 2)

        @JvmField
        val INCLUSIVE_PASSWORD_SETUP = NavBuilderAction(1, 3)

        @JvmField
        val POP_PASSWORD_SETUP = NavBuilderAction(1, 4)

        @JvmField
        val IGNORE_STRING = NavBuilderAction(1, 5)

        @JvmField
        val IGNORE_OTHER_STRING = NavBuilderAction(1, 6)

        @JvmField
        val STRING_ARGUMENT = NavBuilderAction(1, 7)

        @JvmField
        val BOOLEAN_ARGUMENT = NavBuilderAction(1, 8)
    }
}
