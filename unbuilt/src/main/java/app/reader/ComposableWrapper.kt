/*
 * Wraps either a PDF viewer's arguments or a popup's arguments in one type. The secondary
 * constructor used decides which: the first sets variant 0, the second variant 1. Invoking the
 * wrapper renders the matching composable from the fields that constructor filled,
 * force-unwrapping them.
 */
package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import app.library.Document
import java.io.File

/**
 * The primary constructor is private, so the variant always matches the fields set. Fields for the
 * other variant stay null, and page stays 0.
 */
class ComposableWrapper private constructor(
    private val variant: Int,
    private val source: File?,
    private val document: Document?,
    private val page: Int,
    private val onPageChange: ((Int) -> Unit)?,
    private val renderer: z4.c_2?,
    private val popupPositionProvider: PopupPositionProvider?,
    private val onDismissRequest: (() -> Unit)?,
    private val properties: PopupProperties?,
    private val content: (@Composable () -> Unit)?
) {
    constructor(
        source: File,
        document: Document,
        page: Int,
        onPageChange: (Int) -> Unit,
        renderer: z4.c_2
    ) : this(
        variant = 0,
        source = source,
        document = document,
        page = page,
        onPageChange = onPageChange,
        renderer = renderer,
        popupPositionProvider = null,
        onDismissRequest = null,
        properties = null,
        content = null
    )

    constructor(
        popupPositionProvider: PopupPositionProvider,
        onDismissRequest: (() -> Unit)?,
        properties: PopupProperties,
        content: @Composable () -> Unit
    ) : this(
        variant = 1,
        source = null,
        document = null,
        page = 0,
        onPageChange = null,
        renderer = null,
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content
    )

    @Composable
    operator fun invoke() {
        // Any variant other than 0 takes the popup branch, but the public constructors only
        // produce 0 or 1.
        when (variant) {
            0 -> {
                ReaderComposables.showPdfViewer(
                    source!!,
                    document!!,
                    page,
                    onPageChange!!,
                    renderer!!
                )
            }
            else -> {
                // onDismissRequest can be null and is passed through as is. The position provider,
                // properties and content must be non-null here.
                Popup(
                    popupPositionProvider = popupPositionProvider!!,
                    onDismissRequest = onDismissRequest,
                    properties = properties!!,
                    content = content!!
                )
            }
        }
    }
}
