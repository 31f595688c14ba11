/*
 * Deletes a collection by id and reinitializes only on success. Native exceptions are not caught
 * here.
 */
package app.vault

class DeleteCollectionAction(private val repository: VaultRepository, private val collectionId: String) {
    suspend operator fun invoke(): Boolean {
        val ok = repository.db?.deleteCollection(collectionId) ?: false
        if (ok) repository.executeInitialize()
        return ok
    }
}
