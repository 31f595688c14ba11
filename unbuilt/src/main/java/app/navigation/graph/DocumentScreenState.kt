package app.navigation.graph

import k2.u_2
import k2.z_2
import kotlin.jvm.internal.Lambda

class DocumentScreenState(
    val navController: z_2,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Kind 0 returns Unit; the other kinds return a Boolean.
        return when (kind) {
            0 -> {
                val documentId = value as String
                // pageNumber is fixed at -1, and isNewNote is not set in this route.
                val route = "viewer/" + documentId + "?pageNumber=-1"
                z_2.i(navController, route, null, 6)
                Unit
            }
            1 -> {
                val destination = (value as u_2)
                // True when destination.u is not yet a key of navController.m. The last branch is
                // identical.
                !navController.m.containsKey(destination.u)
            }
            else -> {
                val destination = (value as u_2)
                !navController.m.containsKey(destination.u)
            }
        }
    }
}
