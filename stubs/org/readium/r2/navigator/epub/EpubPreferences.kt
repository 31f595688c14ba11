// Small stand-in for Readium's EpubPreferences, written from the app's callers (EpubOpener,
// ApplyReaderPreferences, ReaderComposables): the reader settings handed to the navigator.
// A null value means the navigator's default.
package org.readium.r2.navigator.epub

import org.readium.r2.navigator.preferences.FontFamily

/**
 * Readium's EpubPreferences holds many more settings than these.
 */
data class EpubPreferences(
    val fontFamily: FontFamily? = null,
    val fontSize: Double? = null,
    val lineHeight: Double? = null,
    val pageMargins: Double? = null,
    val publisherStyles: Boolean? = null,
)
