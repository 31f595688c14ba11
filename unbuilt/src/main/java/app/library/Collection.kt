/*
 * Holds a collection's name, icon, sort order and nullable parent id.
 */
package app.library

data class Collection(
    val id: String,
    val name: String,
    val icon: String,
    val sortOrder: Int,
    val parentId: String?
)
