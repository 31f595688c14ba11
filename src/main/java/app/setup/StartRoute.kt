/*
 * Chooses the first screen from the password manager's state, then marks the app ready to show it.
 */
package app.setup

import androidx.compose.runtime.MutableState
import com.librecrate.app.LibreCrateApplication

/**
 * Picks the start route, then lets MainContent show the nav host: "password_setup" when no vault
 * password is set, "unlock" while the vault is locked, else "library" (the route's initial value).
 */
suspend fun pickStartRoute(application: LibreCrateApplication, currentRoute: MutableState<String>, isReady: MutableState<Boolean>) {
    val manager = application.passwordManager()
    // Order matters: with no password set, setup wins whatever the key state. isReady is set in
    // every case, after the route.
    when {
        !manager.hasPassword() -> currentRoute.value = "password_setup"
        manager.keyProvider.key == null -> currentRoute.value = "unlock"
    }
    isReady.value = true
}
