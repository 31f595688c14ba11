package app.document.ui

import app.library.Document

/** The card's selection badge (DocumentSurface); this version keeps no selected set, so none is. */
val Document.isSelected: Boolean get() = false
