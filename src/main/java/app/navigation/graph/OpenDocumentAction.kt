/*
 * A one-argument callback: kind 0 navigates to the viewer route for the document id it is given,
 * and every other kind does nothing and returns false.
 */
package app.navigation.graph

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class OpenDocumentAction(
    val navController: NavHostController,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Kind 0 returns Unit; the other kinds return false.
        return when (kind) {
            0 -> {
                // The argument must be a String id; any other value makes this cast throw
                // ClassCastException.
                val documentId = value as String
                // pageNumber is fixed at -1, and isNewNote is not set in this route.
                val route = "viewer/" + documentId + "?pageNumber=-1"
                navController.navigate(route)
                Unit
            }
            else -> false
        }
    }
}
