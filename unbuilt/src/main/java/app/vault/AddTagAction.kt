/*
 * Adds a tag as a native TagRow and rebuilds repository state. False means the native call or
 * executeInitialize threw and was logged.
 */
package app.vault

import app.crash.AppLog
import app.library.Tag
import uniffi.vault_native.Exception
import uniffi.vault_native.TagRow

class AddTagAction(private val repository: VaultRepository, private val tag: Tag) {
    suspend operator fun invoke(): Boolean = try {
        repository.db?.addTag(TagRow(tag.id, tag.name, tag.color))
        repository.executeInitialize()
        true
    } catch (e: Exception) {
        AppLog.error(repository.app, "VaultRepository", "addTag failed", e)
        false
    }
}
