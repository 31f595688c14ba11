/*
 * Groups a Double rank, an id, a title and a first snippet with a list of further PageMatch
 * entries.
 */
package uniffi.vault_native

data class MultiMatchResult (
    var rank: Double,
        var id: String,
        var title: String,
        var firstSnippet: String,
        var additionalMatches: List<PageMatch>
) {
    /**
     * Each PageMatch in the list prints through its own toString.
     */
    override fun toString(): String {
      return "MultiMatchResult(" +
        "rank=${ rank }, " +
        "id=${ id }, " +
        "title=${ title }, " +
        "firstSnippet=${ firstSnippet }, " +
        "additionalMatches=${ additionalMatches }" +
        ")"
    }

    companion object
}
