/*
 * Immutable value pairing a backup phase name with a progress fraction and optional detail text.
 */
package app.backup

data class BackupProgress(val phase: String, val fraction: Float, val detail: String = "")
