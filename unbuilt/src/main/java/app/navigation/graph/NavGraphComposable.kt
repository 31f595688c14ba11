package app.navigation.graph

import U.m
import k2.l
import k2.z_2
import kotlin.jvm.internal.Lambda
import app.reader.ReaderComposables
import screens.UtilityScreens
import security.PasswordScreens
import settings.SettingsScreens
import setup.PasswordSetup
import w.e_2

// Screen content for a navigation destination; kind selects the screen.
class NavGraphComposable(val navController: z_2, val kind: Int) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, backStackEntry: Any?, composerValue: Any?, changed: Any?): Any? {
        // Each argument is cast to its fixed type; a wrong type throws ClassCastException.
        scope as e_2
        val entry = backStackEntry as l
        val composer = composerValue as m
        (changed as Number).toInt()

        // Kinds 0 to 5 pick reader, unlock, setup, export, password change and settings. Any other
        // kind shows About.
        when (kind) {
            0 -> {
                // When entry.a() is null, the reader gets defaults: false for isNewNote and -1 for
                // pageNumber.
                val documentId = entry.a()?.getString("documentId") ?: ""
                val isNewNote = entry.a()?.getBoolean("isNewNote") ?: false
                val pageNumber = entry.a()?.getInt("pageNumber") ?: -1

                // Both callbacks passed here only call j().
                ReaderComposables.showReaderScreen(
                    documentId,
                    isNewNote,
                    pageNumber,
                    DocumentActions(navController, 1),
                    null,
                    DocumentActions(navController, 2),
                    composer,
                    0
                )
            }
            // Unlocking goes to "library" and pops up to "unlock".
            1 -> PasswordScreens.PasswordUnlockScreen(DocumentActions(navController, 0), null, composer, 0)
            // Finishing setup goes to "library" and pops up to "password_setup".
            2 -> PasswordSetup.PasswordSetupScreen(DocumentActions(navController, 3), composer, 0)
            3 -> UtilityScreens.ExportScreen(DocumentActions(navController, 6), null, composer, 48)
            4 -> PasswordScreens.PasswordChangeScreen(DocumentActions(navController, 7), null, composer, 48)
            // The first callback calls j(); the second navigates to "export".
            5 -> SettingsScreens.SettingsScreen(
                DocumentActions(navController, 8),
                DocumentActions(navController, 9),
                null,
                composer,
                0
            )
            else -> UtilityScreens.AboutScreen(DocumentActions(navController, 10), null, composer, 0)
        }

        return Unit
    }
}
