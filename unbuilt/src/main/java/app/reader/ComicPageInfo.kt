package app.reader

/**
 * A page entry in a comic archive; index is its position, entryName its name in the archive.
 */
data class ComicPageInfo(val index: Int, val entryName: String)
