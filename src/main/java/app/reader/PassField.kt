/*
 * One key, label and value entry; of the three, only the label may be null.
 */
package app.reader

data class PassField(
    val key: String,
    val label: String?,
    val value: String
)
