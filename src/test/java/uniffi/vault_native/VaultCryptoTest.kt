/*
 * Checks the native crypto and backup functions. Sealed bytes and wrapped keys must open only with
 * the right key, and Argon2id derivation must repeat and check a password. A vault made by
 * createVaultLayout must survive a password-protected backup that is listed, restored into an
 * empty install and merged into a vault with another key. Exception here is the package's own
 * error type, since kotlin.Exception has no nested cases.
 */
package uniffi.vault_native

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultCryptoTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun encryptedBytesComeBackOnlyWithTheRightKey() {
        val key = generateAesKey()
        val sealed = encryptBytes("secret".toByteArray(), key)
        assertEquals(12, sealed.iv.size)
        assertArrayEquals("secret".toByteArray(), decryptBytes(sealed, key))
        // A fresh random key is wrong for the sealed bytes and must give AuthenticationFailed,
        // while a 5-byte key gives Crypto instead.
        assertThrows<Exception.AuthenticationFailed> { decryptBytes(sealed, generateAesKey()) }
        assertThrows<Exception.Crypto> { encryptBytes(ByteArray(1), ByteArray(5)) }

        val kek = generateAesKey()
        val master = generateMasterKey()
        assertArrayEquals(master, unwrapKey(wrapKey(kek, master), kek))
        assertThrows<Exception.AuthenticationFailed> { unwrapKey(wrapKey(kek, master), generateAesKey()) }
    }

    @Test
    fun passwordIsCheckedWithArgon2id() {
        val salt = generateSalt()
        // The numbers after the salt are memory cost, iterations and parallelism, the order the
        // restore below reads them from Argon2Params; the same salt must give the same key again.
        val kek = deriveKey("correct horse", salt, 64u, 1u, 1u)
        assertArrayEquals(kek, deriveKey("correct horse", salt, 64u, 1u, 1u))
        val wrapped = wrapKey(kek, generateMasterKey())
        assertTrue(verifyPassword("correct horse", salt, wrapped, 64u, 1u, 1u))
        assertFalse(verifyPassword("wrong", salt, wrapped, 64u, 1u, 1u))
        // Zero iterations make verifyPassword answer false, while deriveKey with the same
        // parameters throws InvalidKdfParameters.
        assertFalse(verifyPassword("correct horse", salt, wrapped, 64u, 0u, 1u))
        assertThrows<Exception.InvalidKdfParameters> { deriveKey("pw", salt, 64u, 0u, 1u) }
    }

    /**
     * Holds only path strings for one install's key, database and document folders; nothing exists
     * on disk until createVaultLayout or open writes there.
     */
    private class Vault(root: File) {
        val enc = File(root, "keys").path
        val db = File(root, "databases").path
        val files = File(root, "files").path
        fun open(key: ByteArray) = DbHandle.createEncrypted(File(db, "librecrate.db").path, key)
    }

    @Test
    fun backupExportThenImportRestoresTheDocuments() {
        val a = Vault(tmp.newFolder("a"))
        val key = createVaultLayout(a.enc, "pw-a")
        // A second layout over existing keys must be refused with InvalidData rather than replace
        // the master key.
        assertThrows<Exception.InvalidData> { createVaultLayout(a.enc, "pw-a") }
        val data = "quarterly numbers".toByteArray()
        val id = a.open(key).use { it.importDocument(a.files, "", "Report", data, "text/plain", "", "", "quarterly numbers") }

        val backup = exportVaultDir(a.enc, a.db, a.files, "pw-a")
        assertThrows<Exception.AuthenticationFailed> { exportVaultDir(a.enc, a.db, a.files, "nope") }
        assertThrows<Exception.AuthenticationFailed> { importVault(backup, "nope") }
        assertThrows<Exception.Format> { importVault(ByteArray(40), "pw-a") }
        val contents = importVault(backup, "pw-a")
        assertEquals(listOf("kdf.params", "master.key", "salt"), contents.keys.map { it.key })
        assertEquals(listOf("documents/$id.enc"), contents.files.map { it.key })

        // restore into an empty install: the same password unlocks the same key and documents
        val b = Vault(tmp.newFolder("b"))
        restoreBackupToDir(backup, "pw-a", b.enc, b.db, b.files)
        val keys = File(b.enc).listFiles()!!.associate { it.name to it.readBytes() }
        // kdf.params is decoded with the generated FFI converter, so the file must hold
        // Argon2Params in that converter's byte layout.
        val params = FfiConverterTypeArgon2Params.read(java.nio.ByteBuffer.wrap(keys.getValue("kdf.params")))
        val kek = deriveKey("pw-a", keys.getValue("salt"), params.memoryCost, params.iterations, params.parallelism)
        assertArrayEquals(key, unwrapKey(keys.getValue("master.key"), kek))
        b.open(key).use { db ->
            assertEquals(listOf("Report"), db.listDocuments().map { it.title })
            assertArrayEquals(data, db.exportDocumentFile(b.files, id))
            assertEquals(id, db.searchDocuments("quarterly").single().id)
        }

        // merge into a vault with its own password and key
        val c = Vault(tmp.newFolder("c"))
        val keyC = createVaultLayout(c.enc, "pw-c")
        c.open(keyC).use { db ->
            val stats = db.mergeBackup(c.files, backup, "pw-a")
            // The first merge counts the document in the first MergeStats field; merging the same
            // backup again counts it in the fourth field instead.
            assertEquals(MergeStats(1u, 0u, 0u, 0u, 0u, 0u), stats)
            assertArrayEquals(data, db.exportDocumentFile(c.files, id))
            assertEquals(MergeStats(0u, 0u, 0u, 1u, 0u, 0u), db.mergeBackup(c.files, backup, "pw-a"))
        }
    }
}
