/*
 * The library list's sort orders, each one needing a branch in SearchResultsBuilder's when.
 */
package app.document.ui

enum class SortOrder { RECENTLY_OPENED }
