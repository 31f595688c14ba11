/*
 * Declares every route of the app in one NavHost that starts at the caller's route. Most
 * destinations render through NavGraphComposable with the controller and an index. The library
 * instead receives its actions and the pending shared URIs directly.
 */
package ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.document.ui.DocumentScreen
import app.navigation.graph.DocumentActions
import app.navigation.graph.OpenDocumentAction
import app.navigation.graph.NavBuilderAction
import app.navigation.graph.NavGraphComposable

object AppNavigation {
    /** The app's navigation graph: every route, the viewer's with its arguments. */
    @Composable
    fun appNavHost(navController: NavHostController, startRoute: String, entries: List<Uri>, onEntriesConsumed: () -> Unit) {
        NavHost(navController, startDestination = startRoute) {
            composable("password_setup") { NavGraphComposable(navController, 2)(it) }
            composable("unlock") { NavGraphComposable(navController, 1)(it) }
            composable("library") {
                // The add menu's first button is the new note; the top bar's button goes to Settings;
                // a search snippet opens the viewer at its page.
                val newNote = DocumentActions(navController, 5)
                // The pending entries and onEntriesConsumed pass through untouched, so the library
                // decides when shared files count as handled. The search callback leaves isNewNote
                // out of the route.
                DocumentScreen(OpenDocumentAction(navController, 0), newNote, DocumentActions(navController, 4), { newNote() }, entries, onEntriesConsumed) { docId, pageNumber ->
                    navController.navigate("viewer/$docId?pageNumber=$pageNumber")
                }
            }
            // documentId is a path segment and is therefore always present. pageNumber and
            // isNewNote are query arguments, typed as int and boolean, with documentId as a
            // string.
            composable(
                "viewer/{documentId}?pageNumber={pageNumber}&isNewNote={isNewNote}",
                listOf(
                    navArgument("documentId") { NavBuilderAction.STRING_ARGUMENT(this) },
                    navArgument("pageNumber") { NavBuilderAction.INT_ARGUMENT(this) },
                    navArgument("isNewNote") { NavBuilderAction.BOOLEAN_ARGUMENT(this) },
                ),
            ) { NavGraphComposable(navController, 0)(it) }
            composable("settings") { NavGraphComposable(navController, 5)(it) }
            composable("export") { NavGraphComposable(navController, 3)(it) }
        }
    }
}
