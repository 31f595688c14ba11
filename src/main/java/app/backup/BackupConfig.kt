/*
 * Bundles an Android context with optional media options and vault repository.
 */
package app.backup

import android.content.Context
import app.media.MediaOptions
import app.vault.VaultRepository

class BackupConfig(
    val context: Context,
    val options: MediaOptions?,
    val store: VaultRepository?,
)
