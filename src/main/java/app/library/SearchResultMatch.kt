/*
 * Pairs a matched text snippet with its page number.
 */
package app.library

data class SearchResultMatch(
    val snippet: String,
    val pageNumber: Int
)
