/*
 * Turns an integer kind into a zero-argument screen callback. invoke navigates to "library",
 * "settings", "export" or a new viewer route, or else pops the back stack. It always returns Unit.
 * Kinds 0 and 3 hand NavBuilderAction companion instances to navOptions to set how the back stack
 * is popped.
 */
package app.navigation.graph

import java.util.UUID
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import kotlin.jvm.internal.Lambda

// kind selects the navigation performed when invoked.
class DocumentActions(val navController: NavHostController, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // navOptions runs POP_UNLOCK on its builder, which pops up to and including "unlock",
            // so that entry leaves the back stack.
            0 -> navController.navigate("library", navOptions { NavBuilderAction.POP_UNLOCK(this) })
            // Kinds 1, 2, 6, 7, 8, 10 and any unknown kind only pop the back stack.
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.navigate("library", navOptions { NavBuilderAction.POP_PASSWORD_SETUP(this) })
            4 -> navController.navigate("settings")
            5 -> {
                // Each call builds a fresh random id, e.g. viewer/<uuid>?isNewNote=true, so every
                // new note gets its own route.
                val route = "viewer/" + UUID.randomUUID() + "?isNewNote=true"
                navController.navigate(route)
            }
            6 -> navController.popBackStack()
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.navigate("export")
            10 -> navController.popBackStack()
            else -> navController.popBackStack()
        }
        return Unit
    }
}
