/*
 * Deletes a tag by id and reinitializes only on success. A null db returns false.
 */
package app.vault

class DeleteTagAction(private val repository: VaultRepository, private val tagId: String) {
    suspend operator fun invoke(): Boolean {
        val ok = repository.db?.deleteTag(tagId) ?: false
        if (ok) repository.executeInitialize()
        return ok
    }
}
