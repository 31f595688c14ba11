package app.reader

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.librecrate.app.ui.viewer.EpubReaderActivity

/**
 * The three kinds nest. Kind 2 sets the theme around kind 1. Kind 1 is a full-size Surface around
 * kind 0. Kind 0 is the book screen.
 */
class ReaderContentLambda(private val activity: EpubReaderActivity, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> run {
                    showBookScreen(
                        file = activity.file,
                        bookId = activity.bookId,
                        initialPage = activity.initialPage,
                        containerId = activity.containerId,
                        context = activity,
                        onBack = ReaderCallbacks(activity, 0),
                        onToggleFavorite = ReaderCallbacks(activity, 1),
                    )
            }
            1 -> run {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        content = { ReaderContentLambda(activity, 0)() },
                    )
            }
            else -> {
                // The theme is chosen again on every recomposition, so a configuration change
                // switches the scheme.
                    // Night mode bits of the current configuration
                    val isDarkTheme = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    MaterialTheme(
                        colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme(),
                        content = { ReaderContentLambda(activity, 1)() },
                    )
            }
        }
    }
}
