// Small stand-in for Readium's FontFamily, written from the app's callers (EpubOpener,
// ApplyReaderPreferences): the three families the reader settings offer.
package org.readium.r2.navigator.preferences

enum class FontFamily { SERIF, SANS_SERIF, OPEN_DYSLEXIC }
