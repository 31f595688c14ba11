// Small stand-in for Readium's Link, written from the app's callers (TableOfContentsSheet/Item,
// ReaderComposables.TocRow/flattenLinks, BookScreen): an href inside the EPUB
// (relative to the archive root, with an optional #fragment), its media type, a title and the
// nested entries of the table of contents.
package org.readium.r2.shared.publication

data class Link(
    val href: String,
    val mediaType: String? = null,
    val title: String? = null,
    val children: List<Link> = emptyList(),
)
