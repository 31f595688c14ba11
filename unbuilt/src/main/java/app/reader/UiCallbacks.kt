/*
 * Bundles ten single-argument callbacks into one class, each selected by a kind tag and exposed as
 * a shared companion instance. The five clear-semantics kinds and the ignore-text kind discard
 * their argument and return Unit. The other four read a zip entry, build a web view from a context
 * or convert a number.
 */
package app.reader

import android.content.Context
import android.webkit.WebView
import java.util.zip.ZipEntry

class UiCallbacks : (Any?) -> Any? {
    companion object {
        private const val CLEAR_SEMANTICS_FIRST = 0

        private const val CLEAR_SEMANTICS_SECOND = 1

        private const val IMAGE_ENTRY_FILTER = 2

        private const val ENTRY_NAME = 3

        private const val IGNORE_TEXT = 4

        private const val CLEAR_SEMANTICS_THIRD = 5

        private const val WEB_VIEW_FACTORY = 6

        private const val INT_VALUE = 7

        private const val CLEAR_SEMANTICS_FOURTH = 8

        private const val CLEAR_SEMANTICS_FIFTH = 9

        val clearSemanticsFirst: UiCallbacks = UiCallbacks(CLEAR_SEMANTICS_FIRST)

        val imageEntryFilter: UiCallbacks = UiCallbacks(IMAGE_ENTRY_FILTER)

        val clearSemanticsSecond: UiCallbacks = UiCallbacks(CLEAR_SEMANTICS_SECOND)

        val entryName: UiCallbacks = UiCallbacks(ENTRY_NAME)

        val ignoreText: UiCallbacks = UiCallbacks(IGNORE_TEXT)

        val clearSemanticsThird: UiCallbacks = UiCallbacks(CLEAR_SEMANTICS_THIRD)

        val webViewFactory: UiCallbacks = UiCallbacks(WEB_VIEW_FACTORY)

        val intValue: UiCallbacks = UiCallbacks(INT_VALUE)

        val clearSemanticsFourth: UiCallbacks = UiCallbacks(CLEAR_SEMANTICS_FOURTH)

        val clearSemanticsFifth: UiCallbacks = UiCallbacks(CLEAR_SEMANTICS_FIFTH)
    }
    
    private val kind: Int
    /**
     * The constructor is private, so only the ten companion instances exist and each kind tag is
     * one of the declared constants.
     */
    private constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(receiver: Any?): Any? = when (kind) {
        CLEAR_SEMANTICS_FIRST -> Unit
        CLEAR_SEMANTICS_SECOND -> Unit
        // Keeps non-directory entries whose name ends in one of six image extensions, compared in
        // lower case, so "p01.JPG" passes but "p01.tiff" and a folder do not.
        IMAGE_ENTRY_FILTER -> (receiver as ZipEntry).let { entry ->
            !entry.isDirectory && entry.name.lowercase().let {
                it.endsWith(".jpg") || it.endsWith(".jpeg") ||
                it.endsWith(".png") || it.endsWith(".webp") ||
                it.endsWith(".gif") || it.endsWith(".bmp")
            }
        }

        ENTRY_NAME -> (receiver as ZipEntry).name
        IGNORE_TEXT -> Unit
        CLEAR_SEMANTICS_THIRD -> Unit
        // Builds a web view with scripting off, a wide viewport zoomed out to fit the content
        // width, marked not important for accessibility, and page loads routed through
        // ReaderWebViewClient.
        WEB_VIEW_FACTORY -> {
            val context = receiver as Context
            WebView(context).apply {
                settings.javaScriptEnabled = false
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
                webViewClient = ReaderWebViewClient()
            }
        }

        // Any Number is narrowed with toInt, which truncates fractions, so 3.9 gives 3.
        INT_VALUE -> (receiver as Number).toInt()
        CLEAR_SEMANTICS_FOURTH -> Unit
        else -> Unit
    }
}
