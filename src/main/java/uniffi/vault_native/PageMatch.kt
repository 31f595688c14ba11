/*
 * Pairs a text snippet with an Int page number; MultiMatchResult holds a list of these as
 * additional matches.
 */
package uniffi.vault_native

data class PageMatch (
    var snippet: String,
        var pageNumber: Int
) {
    override fun toString(): String {
      return "PageMatch(" +
        "snippet=${ snippet }, " +
        "pageNumber=${ pageNumber }" +
        ")"
    }

    companion object
}
