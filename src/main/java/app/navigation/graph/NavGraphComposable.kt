package app.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.reader.ReaderComposables
import screens.UtilityScreens
import security.PasswordScreens
import settings.SettingsScreens
import setup.PasswordSetup

// Screen content for a navigation destination; kind selects the screen.
class NavGraphComposable(val navController: NavHostController, val kind: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {

        // Kinds 0 to 5 pick reader, unlock, setup, export, password change and settings. Any other
        // kind shows About.
        when (kind) {
            0 -> {
                // When entry.arguments is null, the reader gets defaults: false for isNewNote and -1 for
                // pageNumber.
                val documentId = entry.arguments?.getString("documentId") ?: ""
                val isNewNote = entry.arguments?.getBoolean("isNewNote") ?: false
                val pageNumber = entry.arguments?.getInt("pageNumber") ?: -1

                // Both callbacks passed here only pop the back stack.
                ReaderComposables.showReaderScreen(
                    documentId,
                    isNewNote,
                    pageNumber,
                    DocumentActions(navController, 1),
                    null,
                    DocumentActions(navController, 2),
                )
            }
            // Unlocking goes to "library" and pops up to "unlock".
            1 -> PasswordScreens.PasswordUnlockScreen(DocumentActions(navController, 0), null)
            // Finishing setup goes to "library" and pops up to "password_setup".
            2 -> PasswordSetup.PasswordSetupScreen(DocumentActions(navController, 3))
            3 -> UtilityScreens.ExportScreen(DocumentActions(navController, 6), null)
            4 -> PasswordScreens.PasswordChangeScreen(DocumentActions(navController, 7), null)
            // The first callback pops the back stack; the second navigates to "export".
            5 -> SettingsScreens.SettingsScreen(
                DocumentActions(navController, 8),
                DocumentActions(navController, 9),
                null,
            )
            else -> UtilityScreens.AboutScreen(DocumentActions(navController, 10), null)
        }
    }
}
