/*
 * Checks DbHandle on a real encrypted database. It covers a document's round trip through import,
 * update, re-import, thumbnails and deletion, and full-text search with snippets, page numbers and
 * ranks. It also covers the errors for wrong, malformed or missing keys and files. withDb opens a
 * fresh database in the test's temporary folder and uses that same folder for the document files.
 */
package uniffi.vault_native

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultDbTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * JUnit builds a new instance for each test, so each test gets its own key.
     */
    private val key = generateMasterKey()

    private fun <T> withDb(block: (DbHandle, String) -> T): T {
        val files = tmp.root.path
        return DbHandle.createEncrypted(File(tmp.root, "librecrate.db").path, key).use { block(it, files) }
    }

    @Test
    fun documentRoundTrip() = withDb { db, files ->
        val data = "# Shopping\nmilk".toByteArray()
        val id = db.importDocument(files, "", "Notes", data, "text/markdown", "me", "list", "# Shopping\nmilk")
        val doc = db.getDocument(id)!!
        assertEquals(listOf("Notes", "Notes.md", "text/markdown", 1), listOf(doc.title, doc.fileName, doc.mimeType, doc.pageCount))
        assertEquals(listOf(id), db.listDocuments().map { it.id })
        assertArrayEquals(data, db.exportDocumentFile(files, id))
        // The stored file must differ from the plaintext, while exportDocumentFile must give the
        // plaintext back.
        assertFalse(File(files, doc.filePath).readBytes().contentEquals(data))

        // a note save re-imports under the same id and keeps the row's own fields
        assertTrue(db.updateDocument(id, "Groceries", true))
        assertEquals(listOf(id), db.listDocumentsFiltered(10, 0, null, true, null).map { it.id })
        assertTrue(db.setCurrentPage(id, 3) && db.setReadingPosition(id, "{\"href\":\"ch1\"}"))
        // Passing the existing id re-imports into the same row: the same id comes back, and the
        // new bytes replace the old. Favorite, page, reading position and import time must
        // survive.
        assertEquals(id, db.importDocument(files, id, "Groceries", "eggs".toByteArray(), "text/markdown", "me", "list", "eggs"))
        val saved = db.getDocument(id)!!
        assertEquals(listOf(true, 3, "{\"href\":\"ch1\"}", doc.importedAt), listOf(saved.isFavorite, saved.currentPage, saved.readingPosition, saved.importedAt))
        assertTrue(saved.lastOpenedAt > 0)
        assertArrayEquals("eggs".toByteArray(), db.exportDocumentFile(files, id))

        assertNull(db.loadThumbnail(files, id))
        db.storeThumbnail(files, id, byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(1, 2, 3), db.loadThumbnail(files, id))

        assertTrue(db.deleteDocumentFull(files, id))
        assertNull(db.getDocument(id))
        assertNull(db.exportDocumentFile(files, id))
        assertFalse(File(files, doc.filePath).exists())
    }

    @Test
    fun searchFindsWordsWithSnippetsAndPages() = withDb { db, files ->
        val text = "Introduction to the manual\u000CThe quick brown fox sleeps\u000COne more fox jumps over"
        val id = db.importDocument(files, "", "Animal Stories", ByteArray(0), "text/plain", "", "", text)
        db.importDocument(files, "", "Recipes", ByteArray(0), "text/plain", "", "", "Bread and butter")

        val hit = db.searchDocumentsWithAllMatches("FOX").single()
        assertEquals(id, hit.id)
        assertTrue(hit.firstSnippet, hit.firstSnippet.contains("quick brown <b>fox</b>"))
        assertEquals(listOf(3), hit.additionalMatches.map { it.pageNumber })
        assertTrue(hit.additionalMatches[0].snippet.contains("<b>fox</b> jumps"))

        assertEquals(listOf(id), db.searchDocuments("quick jumps").map { it.id }) // every word, any page
        assertEquals(listOf(id), db.searchDocuments("anim").map { it.id }) // title, by prefix
        // fox and butter are in different documents, so no single document holds every word and
        // nothing matches.
        assertTrue(db.searchDocuments("fox butter").isEmpty())
        assertTrue(db.searchDocuments(" \"*( ").isEmpty())
        // The expected ranks, 2.0 and 3.0, equal the page numbers of the two hits.
        assertEquals(listOf(2.0, 3.0), db.searchInDocument(id, "fox").map { it.rank })
    }

    @Test
    fun wrongKeyIsRefused() {
        val path = File(tmp.root, "librecrate.db").path
        DbHandle.createEncrypted(path, key).close()
        // createEncrypted on an existing file checks the key: another master key gives
        // AuthenticationFailed, and a 16-byte array gives Crypto.
        assertThrows<Exception.AuthenticationFailed> { DbHandle.createEncrypted(path, generateMasterKey()) }
        assertThrows<Exception.Crypto> { DbHandle.createEncrypted(path, ByteArray(16)) }
        // Unlike createEncrypted, openEncrypted must fail with Io on a missing file.
        assertThrows<Exception.Io> { DbHandle.openEncrypted(File(tmp.root, "missing.db").path, key) }
        DbHandle.openPlain(path).use { db ->
            assertThrows<Exception.MissingKey> { db.importDocument(tmp.root.path, "", "x", ByteArray(1), "text/plain", "", "", null) }
        }
        DbHandle.openEncrypted(path, key).close()
    }
}

/**
 * Shared by the package's other tests. It catches any Throwable and returns only when the
 * Throwable is an E. Any other type is rethrown inside an AssertionError with the original as its
 * cause, and a block that returns normally fails too. reified lets the is-check see E at run time.
 */
inline fun <reified E : Throwable> assertThrows(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        if (e is E) return
        throw AssertionError("expected ${E::class.simpleName}, got $e", e)
    }
    throw AssertionError("expected ${E::class.simpleName}, nothing was thrown")
}
