package app.reader

/**
 * A page entry in a comic archive; index is its position, name its entry name.
 */
data class ComicPageInfo(val index: Int, val name: String)
