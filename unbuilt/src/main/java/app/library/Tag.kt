/*
 * Holds a tag's id, name and a color stored as Long.
 */
package app.library

data class Tag(
    val id: String,
    val name: String,
    val color: Long
)
