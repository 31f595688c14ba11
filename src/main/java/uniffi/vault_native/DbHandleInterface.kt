/*
 * Declares the operations of a handle over a vault database holding documents, collections, tags
 * and the links between them, plus full-text search, thumbnails, backup merging and a stored
 * schema version. Row types travel both ways: add methods take CollectionRow, DocumentRow or
 * TagRow, while get, list and search methods hand rows or result types back. Calls that touch
 * document files or thumbnails take a baseDir string beside the document id, while pure row calls
 * take only ids. Deletes and updates return Boolean; the add calls return nothing.
 */
package uniffi.vault_native

/**
 * 数据库 API
 */
interface DbHandleInterface {
    fun `addCollection`(`col`: CollectionRow)

    fun `addDocument`(`doc`: DocumentRow)

    /**
     * Takes the same row as addDocument plus a nullable textContent.
     */
    fun `addDocumentFull`(`doc`: DocumentRow, `textContent`: kotlin.String?)

    fun `addTag`(`tag`: TagRow)

    fun `deleteCollection`(`id`: kotlin.String): kotlin.Boolean

    /**
     * 删除文档行
     */
    fun `deleteDocument`(`id`: kotlin.String): kotlin.Boolean

    /**
     * 删除文档（含 baseDir 下的文件）
     */
    fun `deleteDocumentFull`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.Boolean

    fun `deleteTag`(`id`: kotlin.String): kotlin.Boolean

    /**
     * 导出文档文件（原始字节）
     */
    fun `exportDocumentFile`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.ByteArray?

    /**
     * 按内容哈希查找文档
     */
    fun `findDocumentByHash`(`hash`: kotlin.String): DocumentRow?

    /**
     * 为单个文档生成缩略图
     */
    fun `generateThumbnailForDocument`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.Boolean

    /**
     * The result is nullable, unlike the list methods, so a missing collection can come back as
     * null.
     */
    fun `getCollection`(`id`: kotlin.String): CollectionRow?

    fun `getDocument`(`id`: kotlin.String): DocumentRow?

    fun `getDocumentsForTag`(`tagId`: kotlin.String): List<DocumentRow>

    /**
     * Reads the Long that setSchemaVersion writes.
     */
    fun `getSchemaVersion`(): kotlin.Long

    fun `getTagsForDocument`(`documentId`: kotlin.String): List<TagRow>

    /**
     * 导入文档
     */
    fun `importDocument`(`baseDir`: kotlin.String, `id`: kotlin.String, `title`: kotlin.String, `fileData`: kotlin.ByteArray, `mimeType`: kotlin.String, `author`: kotlin.String, `description`: kotlin.String, `textContent`: kotlin.String?): kotlin.String

    /**
     * Returns nothing, whereas unlinkDocumentTag returns a Boolean.
     */
    fun `linkDocumentTag`(`documentId`: kotlin.String, `tagId`: kotlin.String)

    fun `listCollections`(): List<CollectionRow>

    fun `listDocuments`(): List<DocumentRow>

    /**
     * Paging uses Long limit and offset; collectionId and tagId are nullable filters, and
     * favoriteOnly must always be passed.
     */
    fun `listDocumentsFiltered`(`limit`: kotlin.Long, `offset`: kotlin.Long, `collectionId`: kotlin.String?, `favoriteOnly`: kotlin.Boolean, `tagId`: kotlin.String?): List<DocumentRow>

    fun `listTags`(): List<TagRow>

    /**
     * Returns nullable bytes; storeThumbnail and generateThumbnailForDocument are the other
     * thumbnail calls, and all three take baseDir and id.
     */
    fun `loadThumbnail`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.ByteArray?

    /**
     * 合并备份
     */
    fun `mergeBackup`(`baseDir`: kotlin.String, `backupData`: kotlin.ByteArray, `backupPassword`: kotlin.String): MergeStats

    /**
     * 分支 A：合并备份数据库及其文件
     *
     * [backupDbPath]: 备份数据库路径
     * [backupMasterKey]: 备份主密钥
     * [files]: 文件列表
     * [backupKey]: 备份密钥
     * [localKey]: 本地密钥
     * [filesDir]: 文件目录
     * 返回：合并统计
     */
    fun `mergeBranchA`(`backupDbPath`: kotlin.String, `backupMasterKey`: kotlin.ByteArray, `files`: List<KeyValue>, `backupKey`: kotlin.ByteArray?, `localKey`: kotlin.ByteArray?, `filesDir`: kotlin.String): MergeStats

    /**
     * Takes no arguments and returns nothing, so callers get no count or status back.
     */
    fun `rebuildFtsIndex`()

    /**
     * Returns FtsResult items; the other search variants return MultiMatchResult or
     * FtsSnippetResult instead.
     */
    fun `searchDocuments`(`query`: kotlin.String): List<FtsResult>

    fun `searchDocumentsWithAllMatches`(`query`: kotlin.String): List<MultiMatchResult>

    /**
     * 全库 FTS 搜索并生成命中片段
     */
    fun `searchDocumentsWithSnippet`(`query`: kotlin.String): List<FtsSnippetResult>

    /**
     * 在单个文档内容中搜索并生成片段
     */
    fun `searchInDocument`(`documentId`: kotlin.String, `query`: kotlin.String): List<FtsSnippetResult>

    /**
     * The page is an Int and the reading position a String; updateDocumentFull takes both
     * together.
     */
    fun `setCurrentPage`(`id`: kotlin.String, `page`: kotlin.Int): kotlin.Boolean

    fun `setReadingPosition`(`id`: kotlin.String, `position`: kotlin.String): kotlin.Boolean

    fun `setSchemaVersion`(`version`: kotlin.Long)

    /**
     * 直接保存缩略图 bytes
     */
    fun `storeThumbnail`(`baseDir`: kotlin.String, `id`: kotlin.String, `data`: kotlin.ByteArray)

    fun `unlinkDocumentTag`(`documentId`: kotlin.String, `tagId`: kotlin.String): kotlin.Boolean

    /**
     * The arguments mirror CollectionRow's fields, with parentId nullable as it is there.
     */
    fun `updateCollection`(`id`: kotlin.String, `name`: kotlin.String, `icon`: kotlin.String, `sortOrder`: kotlin.Int, `parentId`: kotlin.String?): kotlin.Boolean

    fun `updateDocument`(`id`: kotlin.String, `title`: kotlin.String, `isFavorite`: kotlin.Boolean): kotlin.Boolean

    /**
     * Takes every listed document field at once; updateDocument, updateDocumentTextContent and
     * updateDocumentTitle each take a smaller subset.
     */
    fun `updateDocumentFull`(`id`: kotlin.String, `title`: kotlin.String, `author`: kotlin.String, `description`: kotlin.String, `collectionId`: kotlin.String?, `isFavorite`: kotlin.Boolean, `isConflict`: kotlin.Boolean, `conflictWith`: kotlin.String?, `currentPage`: kotlin.Int, `readingPosition`: kotlin.String?): kotlin.Boolean

    fun `updateDocumentTextContent`(`id`: kotlin.String, `textContent`: kotlin.String?): kotlin.Boolean

    fun `updateDocumentTitle`(`id`: kotlin.String, `newTitle`: kotlin.String): kotlin.Boolean

    /**
     * The color is a Long, not an Int or a String.
     */
    fun `updateTag`(`id`: kotlin.String, `name`: kotlin.String, `color`: kotlin.Long): kotlin.Boolean

    /**
     * The empty companion object lets extension functions be declared on
     * DbHandleInterface.Companion.
     */
    companion object
}
