package app.reader

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.librecrate.app.ui.viewer.EpubReaderActivity

/**
 * The three kinds nest. Kind 2 sets the theme around kind 1. Kind 1 is a full-size Surface around
 * kind 0. Kind 0 is the book screen. p1 must be a Composer and p2 a Number.
 */
class ReaderContentLambda(private val activity: EpubReaderActivity, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> run {
                val composerx = p1 as Composer
                var dirty = (p2 as Number).toInt()
                // (dirty and 11) != 2: content is emitted unless nothing changed and the composer
                // is skipping.
                if (dirty and 11 != 2 || !composerx.skipping) {
                    showBookScreen(
                        file = activity.file,
                        bookId = activity.bookId,
                        initialPage = activity.initialPage,
                        initialProgress = activity.progress,
                        context = activity,
                        onBack = ReaderCallbacks(activity, 0),
                        onToggleFavorite = ReaderCallbacks(activity, 1),
                        composer = composerx,
                        changed = 32776,
                    )
                } else {
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
            1 -> run {
                val composerx = p1 as Composer
                var dirty = (p2 as Number).toInt()
                if (dirty and 11 != 2 || !composerx.skipping) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = null,
                        color = 0L,
                        contentColor = 0L,
                        tonalElevation = 0.0f,
                        shadowElevation = 0.0f,
                        border = null,
                        content = composableLambda(composerx, 631167058, true, ReaderContentLambda(activity, 0)),
                        composer = composerx,
                        changed = 12582918,
                        mask0 = 126,
                    )
                } else {
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composerx = p1 as Composer
                var dirty = (p2 as Number).toInt()
                // The theme is chosen again on every recomposition, so a configuration change
                // switches the scheme.
                if (dirty and 11 != 2 || !composerx.skipping) {
                    // Night mode bits of the current configuration
                    val isDarkTheme = composerx.consume(
                        key = LocalConfiguration
                    ).uiMode and 48 == 32
                    MaterialTheme(
                        colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme(),
                        shapes = null,
                        typography = null,
                        content = composableLambda(composerx, 1970099917, true, ReaderContentLambda(activity, 1)),
                        composer = composerx,
                        changed = 3072,
                    )
                } else {
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
