package app.navigation.graph

import java.util.UUID
import k2.A
import k2.f_2
import k2.z_2
import kotlin.jvm.internal.Lambda

// kind selects the navigation performed when invoked.
class DocumentActions(val navController: z_2, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Goes to "library", popping up to "unlock" through POP_UNLOCK.
            0 -> z_2.i(navController, "library", f_2.h(NavBuilderAction.POP_UNLOCK), 4)
            // Kinds 1, 2, 6, 7, 8, 10 and any unknown kind only call j().
            1 -> navController.j()
            2 -> navController.j()
            3 -> z_2.i(navController, "library", f_2.h(NavBuilderAction.POP_PASSWORD_SETUP), 4)
            4 -> z_2.i(navController, "settings", null, 6)
            5 -> {
                // A random UUID gives each new note its own viewer route.
                val route = "viewer/" + UUID.randomUUID() + "?isNewNote=true"
                z_2.i(navController, route, null, 6)
            }
            6 -> navController.j()
            7 -> navController.j()
            8 -> navController.j()
            9 -> z_2.i(navController, "export", null, 6)
            10 -> navController.j()
            // Returns a new A instead of Unit and does not navigate.
            11 -> return A()
            else -> navController.j()
        }
        return Unit
    }
}
