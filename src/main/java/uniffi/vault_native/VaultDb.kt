/*
 * Keeps one SQLiteDatabase of documents, tags, collections and a full-text index, and pairs its
 * rows with encrypted files under a base directory. open applies the schema on every open and
 * compares the key check before returning an instance, and every file read or write afterwards
 * needs that key. Document writes go through inTransaction and reindex so the FTS rows follow the
 * documents row; all search methods run hits and group its rows per document. mergeBackup unpacks
 * a backup with VaultCrypto, writes its database to a temporary file and passes it to
 * mergeBranchA, which opens it as a second VaultDb and copies over rows and files missing here.
 */
package uniffi.vault_native

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Part of VaultNativeJvm, the JVM replacement of the missing native library: the object behind a
 * DbHandle, on Android's SQLite. Document files and thumbnails are stored encrypted with the master
 * key; the database file itself is not encrypted, and "encrypted" means that it holds a key check
 * (the constant [KEY_CHECK] sealed with the master key), so a wrong key is refused at open.
 * Search runs on an FTS4 table: one row per document for its metadata (page 0) and one per page of
 * its text (pages are separated by form feeds).
 */
internal class VaultDb private constructor(private val db: SQLiteDatabase, private val key: ByteArray?) : Closeable {

    companion object {
        /**
         * Sealed with the master key and stored in vault_meta under "key_check"; checkKey opens it
         * and compares the bytes.
         */
        private const val KEY_CHECK = "librecrate-key-check-v1"
        private const val PDF = "application/pdf"
        /**
         * Separates pages in text_content: the Nth segment becomes FTS page N, with page 0 kept
         * for metadata.
         */
        private const val PAGE_BREAK = '\u000C'
        /**
         * Read only by fileName; a MIME type not listed gets no extension.
         */
        private val EXTENSIONS = mapOf(
            PDF to ".pdf", "application/epub+zip" to ".epub", "application/vnd.apple.pkpass" to ".pkpass",
            "application/vnd.comicbook+zip" to ".cbz", "text/markdown" to ".md", "text/plain" to ".txt",
            "image/jpeg" to ".jpg", "image/png" to ".png",
        )
        /**
         * Every statement is IF NOT EXISTS, so the list runs safely on each open; the cascades on
         * document_tags depend on foreign keys being enabled in open, and the FTS table matches
         * only its content column.
         */
        private val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS vault_meta (key TEXT PRIMARY KEY, value BLOB NOT NULL)",
            """CREATE TABLE IF NOT EXISTS collections (id TEXT PRIMARY KEY, name TEXT NOT NULL, icon TEXT NOT NULL DEFAULT '',
                sort_order INTEGER NOT NULL DEFAULT 0, parent_id TEXT)""",
            """CREATE TABLE IF NOT EXISTS documents (id TEXT PRIMARY KEY, title TEXT NOT NULL, file_name TEXT NOT NULL,
                mime_type TEXT NOT NULL, file_path TEXT NOT NULL, file_size INTEGER NOT NULL DEFAULT 0,
                page_count INTEGER NOT NULL DEFAULT 0, author TEXT NOT NULL DEFAULT '', description TEXT NOT NULL DEFAULT '',
                thumbnail_path TEXT, imported_at INTEGER NOT NULL, last_opened_at INTEGER NOT NULL DEFAULT 0,
                modified_at INTEGER NOT NULL, is_favorite INTEGER NOT NULL DEFAULT 0, is_conflict INTEGER NOT NULL DEFAULT 0,
                conflict_with TEXT, collection_id TEXT, encryption_iv BLOB, current_page INTEGER NOT NULL DEFAULT 0,
                reading_position TEXT, barcode_format TEXT, barcode_value TEXT, content_hash TEXT, text_content TEXT)""",
            "CREATE INDEX IF NOT EXISTS idx_documents_hash ON documents(content_hash)",
            "CREATE TABLE IF NOT EXISTS tags (id TEXT PRIMARY KEY, name TEXT NOT NULL, color INTEGER NOT NULL DEFAULT 0)",
            """CREATE TABLE IF NOT EXISTS document_tags (
                document_id TEXT NOT NULL REFERENCES documents(id) ON DELETE CASCADE,
                tag_id TEXT NOT NULL REFERENCES tags(id) ON DELETE CASCADE, PRIMARY KEY (document_id, tag_id))""",
            """CREATE VIRTUAL TABLE IF NOT EXISTS document_fts USING fts4(document_id, page_number, content,
                notindexed=document_id, notindexed=page_number)""",
        )
        /**
         * The order must match the positional indexes 0..22 in docRow; text_content is not listed,
         * so document lists never load full texts.
         */
        private val DOC_COLUMNS = arrayOf(
            "id", "title", "file_name", "mime_type", "file_path", "file_size", "page_count", "author", "description",
            "thumbnail_path", "imported_at", "last_opened_at", "modified_at", "is_favorite", "is_conflict",
            "conflict_with", "collection_id", "encryption_iv", "current_page", "reading_position", "barcode_format",
            "barcode_value", "content_hash",
        )

        /** [key] null opens without a key check (open_plain); [create] allows a new file and writes the check. */
        fun open(path: String, key: ByteArray?, create: Boolean): VaultDb {
            // Only the size of the key is checked here; whether it is the right key is settled by
            // checkKey.
            if (key != null && key.size != VaultCrypto.KEY_LEN) throw Exception.Crypto("master key must be ${VaultCrypto.KEY_LEN} bytes")
            val file = File(path)
            // Without create, a missing file is an error rather than a new empty database.
            if (!create && !file.isFile) throw Exception.Io("no such database: $path")
            file.parentFile?.mkdirs()
            // CREATE_IF_NECESSARY is always passed because the create flag has already been
            // enforced above.
            val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.CREATE_IF_NECESSARY)
            try {
                // With write-ahead logging off, the database is the single file plus a rollback
                // journal, which is why mergeBackup cleans up only "-journal".
                db.disableWriteAheadLogging()
                // Foreign keys are a per-connection setting, so this must run on every open for
                // the document_tags cascades to apply.
                db.setForeignKeyConstraintsEnabled(true)
                SCHEMA.forEach(db::execSQL)
                // A brand-new file reports version 0 and is marked as schema version 1.
                if (db.version == 0) db.version = 1
                if (key != null) checkKey(db, key, create)
                return VaultDb(db, key)
            } catch (e: Throwable) {
                db.close()
                throw e
            }
        }

        /**
         * An existing check is never replaced, even with create; a wrong key usually fails inside
         * VaultCrypto.open as AuthenticationFailed before the comparison is reached.
         */
        private fun checkKey(db: SQLiteDatabase, key: ByteArray, create: Boolean) {
            val stored = db.rawQuery("SELECT value FROM vault_meta WHERE key = ?", arrayOf("key_check")).use {
                if (it.moveToFirst()) it.getBlob(0) else null
            }
            when {
                stored != null ->
                    if (!VaultCrypto.open(key, stored).contentEquals(KEY_CHECK.toByteArray())) throw Exception.AuthenticationFailed()
                create -> db.insertOrThrow("vault_meta", null, ContentValues().apply {
                    put("key", "key_check")
                    put("value", VaultCrypto.seal(key, KEY_CHECK.toByteArray()))
                })
                else -> throw Exception.MissingKey("the database holds no key check")
            }
        }

        /**
         * getString on a NULL column is not relied on; NULL becomes a Kotlin null.
         */
        private fun Cursor.str(i: Int): String? = if (isNull(i)) null else getString(i)

        /**
         * Reads columns by position in DOC_COLUMNS order; nullable columns go through str or
         * isNull.
         */
        private fun docRow(c: Cursor) = DocumentRow(
            c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5), c.getInt(6),
            c.getString(7), c.getString(8), c.str(9), c.getLong(10), c.getLong(11), c.getLong(12), c.getInt(13) != 0,
            c.getInt(14) != 0, c.str(15), c.str(16), if (c.isNull(17)) null else c.getBlob(17), c.getInt(18), c.str(19),
            c.str(20), c.str(21), c.str(22),
        )

        /**
         * Leaves out text_content; callers that insert add it themselves.
         */
        private fun docValues(d: DocumentRow) = ContentValues().apply {
            put("id", d.id); put("title", d.title); put("file_name", d.fileName); put("mime_type", d.mimeType)
            put("file_path", d.filePath); put("file_size", d.fileSize); put("page_count", d.pageCount)
            put("author", d.author); put("description", d.description); put("thumbnail_path", d.thumbnailPath)
            put("imported_at", d.importedAt); put("last_opened_at", d.lastOpenedAt); put("modified_at", d.modifiedAt)
            put("is_favorite", d.isFavorite); put("is_conflict", d.isConflict); put("conflict_with", d.conflictWith)
            put("collection_id", d.collectionId); put("encryption_iv", d.encryptionIv); put("current_page", d.currentPage)
            put("reading_position", d.readingPosition); put("barcode_format", d.barcodeFormat)
            put("barcode_value", d.barcodeValue); put("content_hash", d.contentHash)
        }

        /**
         * Example: "My: notes?" as text/plain becomes "My_ notes_" and then "My_ notes_.txt"; a
         * title of only dots trims to empty and becomes "document" plus the extension.
         */
        private fun fileName(title: String, mime: String): String {
            val ext = EXTENSIONS[mime].orEmpty()
            val base = title.replace(Regex("[^\\p{L}\\p{N} ._-]"), "_").trim().trim('.').take(100).ifEmpty { "document" }
            return if (base.endsWith(ext, ignoreCase = true)) base else base + ext
        }

        /**
         * Lowercase hex, 64 characters; stored as content_hash and used to find duplicates on
         * import and merge.
         */
        private fun sha256(data: ByteArray) =
            MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }

        // The text of each page, or null when the bytes are no readable PDF.
        private fun pdfPages(data: ByteArray): List<String>? = try {
            // A new stripper per page limits extraction to that single 1-based page; an
            // IOException means no stored text for the document, not a failed import.
            Loader.loadPDF(data).use { doc ->
                (1..doc.numberOfPages).map { PDFTextStripper().apply { startPage = it; endPage = it }.getText(doc) }
            }
        } catch (e: IOException) {
            null
        }
    }

    private fun now() = System.currentTimeMillis()
    /**
     * Instances opened without a key can still read and edit rows, but every file operation throws
     * MissingKey here.
     */
    private fun needKey() = key ?: throw Exception.MissingKey("database opened without key")
    private fun Boolean.toInt() = if (this) 1 else 0

    override fun close() = db.close()

    // Documents

    private fun queryDocs(where: String?, args: Array<String>?, limit: String? = null): List<DocumentRow> =
        db.query("documents", DOC_COLUMNS, where, args, null, null, "imported_at DESC", limit).use { c ->
            buildList { while (c.moveToNext()) add(docRow(c)) }
        }

    fun getDocument(id: String) = queryDocs("id = ?", arrayOf(id)).firstOrNull()
    fun listDocuments() = queryDocs(null, null)
    /**
     * The limit of "1" together with the imported_at DESC order returns the most recently imported
     * match.
     */
    fun findDocumentByHash(hash: String) = queryDocs("content_hash = ?", arrayOf(hash), "1").firstOrNull()
    fun getDocumentsForTag(tagId: String) =
        queryDocs("id IN (SELECT document_id FROM document_tags WHERE tag_id = ?)", arrayOf(tagId))

    /**
     * Filters are joined with AND; a limit of 0 or below returns every row and ignores offset,
     * while limit 20 with offset 40 gives the third page of 20.
     */
    fun listDocumentsFiltered(limit: Long, offset: Long, collectionId: String?, favoriteOnly: Boolean, tagId: String?): List<DocumentRow> {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        if (collectionId != null) { where += "collection_id = ?"; args += collectionId }
        if (favoriteOnly) where += "is_favorite = 1"
        if (tagId != null) { where += "id IN (SELECT document_id FROM document_tags WHERE tag_id = ?)"; args += tagId }
        var sql = "SELECT ${DOC_COLUMNS.joinToString()} FROM documents"
        if (where.isNotEmpty()) sql += " WHERE " + where.joinToString(" AND ")
        sql += " ORDER BY imported_at DESC"
        if (limit > 0) { sql += " LIMIT ? OFFSET ?"; args += limit.toString(); args += offset.toString() }
        return db.rawQuery(sql, args.toTypedArray()).use { c -> buildList { while (c.moveToNext()) add(docRow(c)) } }
    }

    fun addDocument(doc: DocumentRow) = addDocumentFull(doc, null)

    /**
     * The insert and its FTS rows commit or roll back together; a duplicate id makes insertOrThrow
     * throw.
     */
    fun addDocumentFull(doc: DocumentRow, textContent: String?) = inTransaction {
        db.insertOrThrow("documents", null, docValues(doc).apply { put("text_content", textContent) })
        reindex(doc.id)
    }

    /**
     * The file is written before the row, under a blank id a new UUID is used, and re-importing an
     * existing id replaces its file and metadata in place.
     */
    @Synchronized
    fun importDocument(baseDir: File, id: String, title: String, data: ByteArray, mimeType: String, author: String,
                       description: String, textContent: String?): String {
        val docId = id.ifBlank { UUID.randomUUID().toString() }
        val path = "documents/$docId.enc"
        val blob = VaultCrypto.seal(needKey(), data)
        VaultCrypto.writeFile(File(baseDir, path), blob)
        // PDF text is extracted only for application/pdf; a textContent argument takes precedence
        // over it.
        val pdfPages = if (mimeType == PDF) pdfPages(data) else null
        val text = textContent ?: pdfPages?.joinToString(PAGE_BREAK.toString())
        val values = ContentValues().apply {
            put("title", title); put("file_name", fileName(title, mimeType)); put("mime_type", mimeType)
            put("file_path", path); put("file_size", data.size.toLong())
            // PDFs count their pages; other text counts form-feed segments, so "a\fb\fc" gives 3
            // and null or empty text gives 0.
            put("page_count", pdfPages?.size ?: text?.takeIf { it.isNotEmpty() }?.split(PAGE_BREAK)?.size ?: 0)
            // The first 12 bytes of a sealed blob are its nonce.
            put("author", author); put("description", description); put("encryption_iv", blob.copyOf(12))
            put("content_hash", sha256(data)); put("text_content", text); put("modified_at", now())
        }
        inTransaction {
            // Update first, insert when no row changed; imported_at is set only on insert, so a
            // re-import keeps its original import time.
            if (db.update("documents", values, "id = ?", arrayOf(docId)) == 0) {
                values.put("id", docId); values.put("imported_at", now())
                db.insertOrThrow("documents", null, values)
            }
            reindex(docId)
        }
        return docId
    }

    /**
     * Returns null when no row exists, throws Io when the row exists but its file does not, and
     * otherwise decrypts the file.
     */
    fun exportDocumentFile(baseDir: File, id: String): ByteArray? {
        val doc = getDocument(id) ?: return null
        val file = File(baseDir, doc.filePath)
        if (!file.isFile) throw Exception.Io("missing document file ${doc.filePath}")
        return VaultCrypto.open(needKey(), file.readBytes())
    }

    /**
     * The FTS table is virtual and takes no foreign keys, so its rows are deleted by hand;
     * document_tags rows go by cascade, and the files stay.
     */
    fun deleteDocument(id: String): Boolean = inTransaction {
        db.delete("document_fts", "document_id = ?", arrayOf(id))
        db.delete("documents", "id = ?", arrayOf(id)) > 0
    }

    /**
     * The row is removed before the files, and a failed file delete is ignored since File.delete
     * only returns false.
     */
    fun deleteDocumentFull(baseDir: File, id: String): Boolean {
        val doc = getDocument(id) ?: return false
        deleteDocument(id)
        File(baseDir, doc.filePath).delete()
        doc.thumbnailPath?.let { File(baseDir, it).delete() }
        return true
    }

    /**
     * Reindexing runs only when a row was actually updated.
     */
    private fun updateDoc(id: String, values: ContentValues, reindex: Boolean = false): Boolean = inTransaction {
        (db.update("documents", values, "id = ?", arrayOf(id)) > 0).also { if (it && reindex) reindex(id) }
    }

    /**
     * The title is part of the FTS metadata row, so the document is reindexed.
     */
    fun updateDocument(id: String, title: String, isFavorite: Boolean) = updateDoc(id, ContentValues().apply {
        put("title", title); put("is_favorite", isFavorite); put("modified_at", now())
    }, reindex = true)

    fun updateDocumentTitle(id: String, title: String) =
        updateDoc(id, ContentValues().apply { put("title", title); put("modified_at", now()) }, reindex = true)

    fun updateDocumentFull(id: String, title: String, author: String, description: String, collectionId: String?,
                           isFavorite: Boolean, isConflict: Boolean, conflictWith: String?, currentPage: Int,
                           readingPosition: String?) = updateDoc(id, ContentValues().apply {
        put("title", title); put("author", author); put("description", description); put("collection_id", collectionId)
        put("is_favorite", isFavorite); put("is_conflict", isConflict); put("conflict_with", conflictWith)
        put("current_page", currentPage); put("reading_position", readingPosition); put("modified_at", now())
    }, reindex = true)

    fun updateDocumentTextContent(id: String, text: String?) =
        updateDoc(id, ContentValues().apply { put("text_content", text); put("modified_at", now()) }, reindex = true)

    /**
     * Reading progress is not indexed and leaves modified_at alone, so no reindex is done.
     */
    fun setCurrentPage(id: String, page: Int) =
        updateDoc(id, ContentValues().apply { put("current_page", page); put("last_opened_at", now()) })

    fun setReadingPosition(id: String, position: String) =
        updateDoc(id, ContentValues().apply { put("reading_position", position); put("last_opened_at", now()) })

    // Thumbnails

    fun storeThumbnail(baseDir: File, id: String, data: ByteArray) {
        // The path is fixed per id, so a new thumbnail overwrites the old file.
        if (getDocument(id) == null) throw Exception.Database("no such document: $id")
        val path = "thumbnails/$id.enc"
        VaultCrypto.writeFile(File(baseDir, path), VaultCrypto.seal(needKey(), data))
        updateDoc(id, ContentValues().apply { put("thumbnail_path", path) })
    }

    /**
     * Null when the document, its thumbnail path or the file itself is missing.
     */
    fun loadThumbnail(baseDir: File, id: String): ByteArray? {
        val file = File(baseDir, getDocument(id)?.thumbnailPath ?: return null)
        return if (file.isFile) VaultCrypto.open(needKey(), file.readBytes()) else null
    }

    // PDFs only: page 1 drawn 256 px wide, stored as a PNG thumbnail.
    fun generateThumbnailForDocument(baseDir: File, id: String): Boolean {
        // PDFBox renders 1 pixel per point at scale 1, so a 612-point-wide page gets scale 256 /
        // 612 ≈ 0.418 and comes out 256 pixels wide.
        if (getDocument(id)?.mimeType != PDF) return false
        val png = Loader.loadPDF(exportDocumentFile(baseDir, id) ?: return false).use { doc ->
            if (doc.numberOfPages == 0) return false
            val image = PDFRenderer(doc).renderImage(0, 256f / doc.getPage(0).cropBox.width, ImageType.RGB)
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
        storeThumbnail(baseDir, id, png)
        return true
    }

    // Tags and collections

    fun addTag(tag: TagRow) {
        // A duplicate id throws, which is why mergeBranchA adds only ids that are not already
        // present.
        db.insertOrThrow("tags", null, ContentValues().apply { put("id", tag.id); put("name", tag.name); put("color", tag.color) })
    }

    /**
     * Tags are returned sorted by name.
     */
    private fun queryTags(where: String?, args: Array<String>?) =
        db.query("tags", arrayOf("id", "name", "color"), where, args, null, null, "name").use { c ->
            buildList { while (c.moveToNext()) add(TagRow(c.getString(0), c.getString(1), c.getLong(2))) }
        }

    fun listTags() = queryTags(null, null)
    fun getTagsForDocument(documentId: String) =
        queryTags("id IN (SELECT tag_id FROM document_tags WHERE document_id = ?)", arrayOf(documentId))

    fun updateTag(id: String, name: String, color: Long) =
        db.update("tags", ContentValues().apply { put("name", name); put("color", color) }, "id = ?", arrayOf(id)) > 0

    /**
     * Links to the tag are removed by the document_tags cascade.
     */
    fun deleteTag(id: String) = db.delete("tags", "id = ?", arrayOf(id)) > 0

    /**
     * CONFLICT_IGNORE makes linking idempotent, which the merge relies on when it links the same
     * tags again.
     */
    fun linkDocumentTag(documentId: String, tagId: String) {
        db.insertWithOnConflict("document_tags", null, ContentValues().apply {
            put("document_id", documentId); put("tag_id", tagId)
        }, SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun unlinkDocumentTag(documentId: String, tagId: String) =
        db.delete("document_tags", "document_id = ? AND tag_id = ?", arrayOf(documentId, tagId)) > 0

    private fun collectionValues(name: String, icon: String, sortOrder: Int, parentId: String?) = ContentValues().apply {
        put("name", name); put("icon", icon); put("sort_order", sortOrder); put("parent_id", parentId)
    }

    fun addCollection(col: CollectionRow) {
        db.insertOrThrow("collections", null, collectionValues(col.name, col.icon, col.sortOrder, col.parentId).apply { put("id", col.id) })
    }

    /**
     * Collections come back in sort_order, with name breaking ties.
     */
    private fun queryCollections(where: String?, args: Array<String>?) =
        db.query("collections", arrayOf("id", "name", "icon", "sort_order", "parent_id"), where, args, null, null, "sort_order, name").use { c ->
            buildList { while (c.moveToNext()) add(CollectionRow(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.str(4))) }
        }

    fun getCollection(id: String) = queryCollections("id = ?", arrayOf(id)).firstOrNull()
    fun listCollections() = queryCollections(null, null)

    fun updateCollection(id: String, name: String, icon: String, sortOrder: Int, parentId: String?) =
        db.update("collections", collectionValues(name, icon, sortOrder, parentId), "id = ?", arrayOf(id)) > 0

    /**
     * Documents are detached and child collections become top level before the collection itself
     * is deleted, all in one transaction.
     */
    fun deleteCollection(id: String): Boolean = inTransaction {
        db.update("documents", ContentValues().apply { putNull("collection_id") }, "collection_id = ?", arrayOf(id))
        db.update("collections", ContentValues().apply { putNull("parent_id") }, "parent_id = ?", arrayOf(id))
        db.delete("collections", "id = ?", arrayOf(id)) > 0
    }

    fun getSchemaVersion() = db.version.toLong()
    fun setSchemaVersion(version: Long) { db.version = version.toInt() }

    // Search

    private fun textContent(id: String): String? =
        db.rawQuery("SELECT text_content FROM documents WHERE id = ?", arrayOf(id)).use { if (it.moveToFirst()) it.str(0) else null }

    // The FTS rows of one document: its metadata as page 0, then each page of its text.
    private fun reindex(id: String) {
        // Old rows are removed first, so reindexing is idempotent, and a document that no longer
        // exists ends up with no rows.
        db.delete("document_fts", "document_id = ?", arrayOf(id))
        val doc = getDocument(id) ?: return
        val pages = listOf(listOf(doc.title, doc.author, doc.description, doc.fileName).joinToString(" ")) +
            textContent(id).orEmpty().split(PAGE_BREAK)
        // Blank segments are skipped, but forEachIndexed keeps the numbering, so later pages keep
        // their true page numbers.
        pages.forEachIndexed { page, content ->
            if (content.isNotBlank()) db.insertOrThrow("document_fts", null, ContentValues().apply {
                put("document_id", id); put("page_number", page); put("content", content)
            })
        }
    }

    /**
     * Clears every FTS row and rebuilds each document in one transaction, so a failure leaves the
     * old index as it was.
     */
    fun rebuildFtsIndex() = inTransaction {
        db.delete("document_fts", null, null)
        listDocuments().forEach { reindex(it.id) }
    }

    /**
     * terms holds the indexes of the query words that this FTS row matched.
     */
    private class Hit(val documentId: String, val page: Int, val snippet: String, val terms: Set<Int>)

    // Every FTS row holding at least one query word (as a prefix), with its snippet and the words it holds.
    private fun hits(query: String): Pair<Int, List<Hit>> {
        /**
         * "Tax-Report tax" becomes the words ["tax", "report"]: lowercased, split on anything that
         * is not a letter or digit, duplicates removed.
         */
        val words = query.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }.distinct()
        if (words.isEmpty()) return 0 to emptyList()
        /**
         * The snippet is taken from column 2 (content), at most 24 tokens, with matches wrapped in
         * <b> tags.
         */
        val sql = "SELECT document_id, page_number, snippet(document_fts, '<b>', '</b>', '…', 2, 24), " +
            "offsets(document_fts) FROM document_fts WHERE document_fts MATCH ?"
        /**
         * Every word is matched as a prefix and any one word is enough, for example "tax* OR
         * report*".
         */
        val hits = db.rawQuery(sql, arrayOf(words.joinToString(" OR ") { "$it*" })).use { c ->
            buildList {
                while (c.moveToNext()) {
                    // offsets() returns groups of four integers (column, term, byte offset, size);
                    // the second of each group is the index of the query word that matched.
                    val terms = c.getString(3).split(' ').chunked(4).map { it[1].toInt() }.toSet()
                    add(Hit(c.getString(0), c.getInt(1), c.getString(2).replace(Regex("\\s+"), " ").trim(), terms))
                }
            }
        }
        /**
         * The word count is returned so callers can demand every word.
         */
        return words.size to hits
    }

    /**
     * Documents holding every query word in their metadata or text, best first (rank: lower is better).
     * firstSnippet comes from the first matching page (or the metadata); the other matching pages follow.
     */
    fun searchDocumentsWithAllMatches(query: String): List<MultiMatchResult> {
        val (wordCount, hits) = hits(query)
        return hits.groupBy { it.documentId }.mapNotNull { (id, rows) ->
            if (rows.flatMap { it.terms }.toSet().size < wordCount) return@mapNotNull null
            val title = getDocument(id)?.title ?: return@mapNotNull null
            val meta = rows.find { it.page == 0 }
            val pages = rows.filter { it.page > 0 }.sortedBy { it.page }
            // Metadata matches weigh ten times a page: 2 words in metadata and 3 matching pages
            // give -(20 + 3) = -23, and lower ranks sort first.
            val rank = -(10.0 * (meta?.terms?.size ?: 0) + pages.size)
            // meta is present whenever pages is empty, because every row of a document is page 0
            // or a later page.
            val first = pages.firstOrNull() ?: meta!!
            // At most 20 further pages follow the first one.
            MultiMatchResult(rank, id, title, first.snippet, pages.drop(1).take(20).map { PageMatch(it.snippet, it.page) })
        }.sortedWith(compareBy({ it.rank }, { it.title }))
    }

    fun searchDocuments(query: String) = searchDocumentsWithAllMatches(query).map { FtsResult(it.rank, it.id, it.title) }

    fun searchDocumentsWithSnippet(query: String) =
        searchDocumentsWithAllMatches(query).map { FtsSnippetResult(it.rank, it.id, it.title, it.firstSnippet) }

    // One result per matching page of one document, in page order; rank is the page number.
    fun searchInDocument(documentId: String, query: String): List<FtsSnippetResult> {
        // Unlike the document search, each page matching any single word is returned, and the
        // metadata row is left out.
        val title = getDocument(documentId)?.title ?: return emptyList()
        return hits(query).second.filter { it.documentId == documentId && it.page > 0 }.sortedBy { it.page }
            .map { FtsSnippetResult(it.page.toDouble(), documentId, title, it.snippet) }
    }

    // Backup merge

    @Synchronized
    fun mergeBackup(baseDir: File, backupData: ByteArray, password: String): MergeStats {
        // importVault authenticates the archive with the password, and the same password must also
        // unwrap the backup's master key.
        val contents = VaultCrypto.importVault(backupData, password)
        val backupKey = VaultCrypto.unlockKeys(contents.keys.associate { it.key to it.value }, password)
        val dbFile = contents.dbFile ?: throw Exception.InvalidData("the backup holds no database")
        // The temporary database is created in this database's directory; it and its rollback
        // journal are deleted whatever the merge does.
        val tmp = File.createTempFile("merge", ".db", File(db.path).parentFile)
        try {
            tmp.writeBytes(dbFile)
            // Passing null for both keys makes mergeBranchA use the backup's master key and this
            // instance's own key.
            return mergeBranchA(tmp.path, backupKey, contents.files, null, null, baseDir)
        } finally {
            tmp.delete()
            File(tmp.path + "-journal").delete()
        }
    }

    /**
     * Merges the backup database at [backupDbPath] (and its encrypted [files]) into this one: new
     * collections, tags and documents are added, a newer copy of the same file updates the metadata,
     * the same id with other content comes in as a conflict copy under a new id.
     */
    @Synchronized
    fun mergeBranchA(backupDbPath: String, backupMasterKey: ByteArray, files: List<KeyValue>, backupKey: ByteArray?,
                     localKey: ByteArray?, filesDir: File): MergeStats {
        // srcKey decrypts the backup's files, while the backup database itself is always opened
        // with backupMasterKey.
        val srcKey = backupKey ?: backupMasterKey
        val dstKey = localKey ?: needKey()
        val blobs = files.associate { it.key to it.value }
        // Every file written during the merge is listed here so it can be deleted if the
        // transaction fails.
        val written = mutableListOf<File>()
        val stats = MergeStats(0u, 0u, 0u, 0u, 0u, 0u)

        // Copies a backup document under [id], its file re-encrypted for this vault; false when its file is missing.
        fun copy(src: VaultDb, doc: DocumentRow, id: String, conflictWith: String?): Boolean {
            // Archive entry names are paths relative to the files directory, the same form as the
            // stored file_path.
            val blob = blobs[doc.filePath] ?: return false
            // A conflict copy points at the local id; a plain copy keeps the backup's own conflict
            // fields.
            val copy = doc.copy(id = id, filePath = "documents/$id.enc", isConflict = conflictWith != null || doc.isConflict,
                conflictWith = conflictWith ?: doc.conflictWith, thumbnailPath = null)
            // Decrypts with the backup's key and seals with this vault's key under a fresh nonce.
            fun reencrypt(path: String, blob: ByteArray) =
                File(filesDir, path).also { VaultCrypto.writeFile(it, VaultCrypto.seal(dstKey, VaultCrypto.open(srcKey, blob))); written += it }
            reencrypt(copy.filePath, blob)
            // The thumbnail is copied only when its blob is in the archive; otherwise the copy
            // keeps a null thumbnail path.
            doc.thumbnailPath?.let { blobs[it] }?.let { reencrypt("thumbnails/$id.enc", it); copy.thumbnailPath = "thumbnails/$id.enc" }
            // DocumentRow carries no text, so text_content is read from the backup database.
            db.insertOrThrow("documents", null, docValues(copy).apply { put("text_content", src.textContent(doc.id)) })
            reindex(id)
            // Tags missing here were added earlier in the same transaction, so these links satisfy
            // their foreign keys.
            src.getTagsForDocument(doc.id).forEach { linkDocumentTag(id, it.id) }
            return true
        }

        // create is false, and the backup must pass its own key check with backupMasterKey.
        open(backupDbPath, backupMasterKey, create = false).use { src ->
            try {
                inTransaction {
                    // Collections and tags are matched by id only; an id that already exists is
                    // left unchanged.
                    src.listCollections().filter { getCollection(it.id) == null }.forEach { addCollection(it); stats.collectionsAdded++ }
                    val tagIds = listTags().map { it.id }.toSet()
                    src.listTags().filter { it.id !in tagIds }.forEach { addTag(it); stats.tagsAdded++ }
                    for (doc in src.listDocuments()) {
                        val local = getDocument(doc.id)
                        when {
                            // A new id whose content hash already exists under another local id
                            // counts as a duplicate and is skipped.
                            local == null && doc.contentHash?.let { findDocumentByHash(it) } != null -> stats.documentsSkipped++
                            local == null -> if (copy(src, doc, doc.id, null)) stats.documentsAdded++ else stats.documentsSkipped++
                            local.contentHash == doc.contentHash && doc.modifiedAt > local.modifiedAt -> {
                                db.update("documents", ContentValues().apply {
                                    put("title", doc.title); put("author", doc.author); put("description", doc.description)
                                    put("is_favorite", doc.isFavorite); put("collection_id", doc.collectionId)
                                    put("current_page", doc.currentPage); put("reading_position", doc.readingPosition)
                                    put("last_opened_at", maxOf(doc.lastOpenedAt, local.lastOpenedAt)); put("modified_at", doc.modifiedAt)
                                }, "id = ?", arrayOf(doc.id))
                                reindex(doc.id)
                                src.getTagsForDocument(doc.id).forEach { linkDocumentTag(doc.id, it.id) }
                                stats.documentsUpdated++
                            }
                            // Same content but not newer is skipped; different content under the
                            // same id is copied under a new UUID as a conflict of the local
                            // document.
                            local.contentHash == doc.contentHash -> stats.documentsSkipped++
                            copy(src, doc, UUID.randomUUID().toString(), local.id) -> stats.documentsConflicted++
                            else -> stats.documentsSkipped++
                        }
                    }
                }
            } catch (e: Throwable) {
                // The transaction has already been rolled back, so the files written for it are
                // removed as well.
                written.forEach { it.delete() }
                throw e
            }
        }
        return stats
    }

    /**
     * setTransactionSuccessful is reached only when the block returns, so any exception makes
     * endTransaction roll back.
     */
    private inline fun <T> inTransaction(block: () -> T): T {
        db.beginTransaction()
        try {
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}
