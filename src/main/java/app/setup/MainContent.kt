package app.setup

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.compose.rememberNavController
import com.librecrate.app.LibreCrateApplication
import com.librecrate.app.MainActivity
import ui.AppNavigation

/**
 * kind picks the layer: 2 (or any other value) applies the theme, 1 draws the background surface,
 * 0 builds the navigation content. Each outer layer nests the next one by constructing MainContent
 * with a lower kind.
 */
class MainContent(
    @JvmField val application: LibreCrateApplication,
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The controller is restored after configuration changes.
                val navHostController = rememberNavController()
                // Remembered, so each state is created only on first composition; later passes
                // reuse the remembered instance.
                val isStartRouteReady = remember { mutableStateOf(false) }
                // Route starts at "library" until pickStartRoute changes it.
                val startRoute = remember { mutableStateOf("library") }

                // Keyed on Unit, so the effect is launched once and is not restarted by
                // recomposition.
                LaunchedEffect(Unit) { pickStartRoute(application, startRoute, isStartRouteReady) }

                // The nav host is composed only once the start route is picked; before
                // pickStartRoute sets it, the box stays empty.
                Box(Modifier.fillMaxSize()) {
                    if (isStartRouteReady.value) {
                        AppNavigation.appNavHost(
                            navHostController, startRoute.value, activity.entries.value,
                        ) { activity.entries.value = emptyList() }
                    }
                }
            }
            1 -> {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { MainContent(application, activity, 0)() }
            }
            else -> {
                val configuration = LocalConfiguration.current
                // Only the night bits of uiMode count: night mode is dark, and anything else,
                // including undefined, falls back to light colors.
                val themeState = if (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) darkColorScheme() else lightColorScheme()
                MaterialTheme(themeState) { MainContent(application, activity, 1)() }
            }
        }
    }
}
