/*
 * Carries one search hit's document summary together with its matched snippets.
 */
package app.library

import java.util.ArrayList

data class SearchResultItem(
    val id: String,
    val title: String,
    val mimeType: String,
    val pageCount: Int,
    val author: String,
    val thumbnailPath: String?,
    val matches: ArrayList<SearchResultMatch>
)
