/*
 * Wraps a native database object, reached through JNA, behind a Kotlin handle whose methods lower
 * their Kotlin arguments with FfiConverter objects, call one native function on
 * UniffiLib.INSTANCE, and lift the raw result back into Kotlin types. Every instance method runs
 * inside callWithPointer, which raises the shared callCounter for the length of the call so that
 * destroy or close cannot release the native object while a call is using it. The release goes
 * through cleanable.clean() once the counter reaches zero after destroy has dropped the handle's
 * own count of 1. Handles come from the companion's three factory functions or from the Pointer
 * constructor, and each one is registered with UniffiLib.CLEANER at construction.
 */
package uniffi.vault_native

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements DbHandleInterface by forwarding each method to the native side, and both Disposable
 * and AutoCloseable, so a handle can be freed with destroy, close or a Kotlin use block.
 */
open class DbHandle : Disposable, AutoCloseable, DbHandleInterface {

    /**
     * Set once by the first destroy call; every later destroy or close sees true and does nothing,
     * so the handle's own count is dropped only once.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1, the count held by the handle itself; each call in progress adds 1. Example:
     * with one call running the value is 2, destroy brings it to 1, and the call's own decrement
     * then brings it to 0 and triggers the release.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Takes ownership of a pointer returned by the native side; the handle is what later releases
     * it.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action gets only the pointer, so the cleaner does not keep this handle
        // reachable through its action.
        cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object with no connected Rust object. Any attempt to actually
     * use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // Assigned before the next line reads pointer, so the clean action below receives null.
        this.pointer = null
        // With a null pointer, UniffiCleanAction.run skips the native free, so cleaning such a
        // handle releases nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Null only for handles built with NoPointer; uniffiClonePointer applies !! to it, so any
     * method call on such a handle throws NullPointerException before reaching native code.
     */
    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    /**
     * Drops only the handle's own count; if calls are still running, the release is left to the
     * last of them to finish.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in progress, because each running call holds the
                // counter above zero.
                cleanable.clean()
            }
        }
    }

    /**
     * Serialises callers of close on this object; destroy itself relies on the compare-and-set on
     * wasDestroyed rather than this lock.
     */
    @Synchronized
    override fun close() {
        // Lets a Kotlin use block or try-with-resources end the handle the same way as an explicit
        // destroy.
        this.destroy()
    }

    /**
     * Keeps the native object alive for the length of block and hands block a cloned pointer;
     * every instance method below routes its native call through here. Inlined, so block may
     * return a value and any exception it throws still passes through the finally below.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Read, check, then compare-and-set: if another thread changes the counter between the
            // read and the set, the loop reads again instead of writing a stale value.
            val c = this.callCounter.get()
            // Zero means destroy has run and the last call has finished, so the release has
            // already been triggered and the pointer must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Guards c + 1 below; without it the counter would wrap to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Block receives a fresh pointer from uniffiClonePointer, obtained through the native
            // clone function, rather than the stored pointer itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was in progress, this decrement is the one that
                // reaches zero, so the release happens here, after the native call has returned.
                cleanable.clean()
            }
        }
    }

    // Frees the Rust object; holds only the pointer, not this handle.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Runs when cleanable.clean() is called; does nothing for a null pointer.
         */
        override fun run() {
            // The native free takes the pointer and a status slot that uniffiRustCall supplies,
            // matching the shape of every other native call in this handle.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_vault_native_fn_free_dbhandle(ptr, status)
                }
            }
        }
    }

    /**
     * Calls the native clone function on the stored pointer; only callWithPointer uses it in this
     * handle, so it always runs while the counter is raised.
     */
    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_clone_dbhandle(pointer!!, status)
        }

    /**
     * Lowers the record with FfiConverterTypeCollectionRow and returns whatever callWithPointer
     * returns, with no lift step, unlike the methods that return a typed value.
     */
    override fun `addCollection`(`col`: CollectionRow) =
        callWithPointer {
            // Exception.ErrorHandler is the handler uniffiRustCallWithError is given for an error
            // status; every method below passes the same one.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_add_collection(
                    it,
                    FfiConverterTypeCollectionRow.lower(`col`),
                    status,
                )
            }
        }



    /**
     * Same call shape as addCollection, with a DocumentRow lowered instead.
     */
    override fun `addDocument`(`doc`: DocumentRow) =
        callWithPointer {
            // The pointer reaches the native function as it, the cloned pointer that
            // callWithPointer passes in.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_add_document(
                    it,
                    FfiConverterTypeDocumentRow.lower(`doc`),
                    status,
                )
            }
        }



    /**
     * A null textContent is lowered by FfiConverterOptionalString, so the native side receives an
     * absent value instead of a null reference.
     */
    override fun `addDocumentFull`(`doc`: DocumentRow, `textContent`: kotlin.String?) =
        callWithPointer {
            // Arguments are lowered in the order the native function declares them: pointer,
            // record, optional text, then status.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_add_document_full(
                    it,
                    FfiConverterTypeDocumentRow.lower(`doc`),
                    FfiConverterOptionalString.lower(`textContent`),
                    status,
                )
            }
        }



    /**
     * Lowers a TagRow and, like the other add methods, returns no lifted value.
     */
    override fun `addTag`(`tag`: TagRow) =
        callWithPointer {
            // Any error status becomes an exception here, inside callWithPointer, so the finally
            // there still drops the counter.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_add_tag(
                    it,
                    FfiConverterTypeTagRow.lower(`tag`),
                    status,
                )
            }
        }



    /**
     * The lift sits outside callWithPointer, so the counter has already dropped back before the
     * raw result is turned into a Boolean.
     */
    override fun `deleteCollection`(`id`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The id string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_delete_collection(
                    it,
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Same shape as deleteCollection, calling the native document delete function.
     */
    override fun `deleteDocument`(`id`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The raw result returned from here is lifted by FfiConverterBoolean after
            // callWithPointer has finished.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_delete_document(
                    it,
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Adds a baseDir string ahead of the id; both are lowered as plain strings in that order.
     */
    override fun `deleteDocumentFull`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // Argument order is pointer, baseDir, id, status, matching the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_delete_document_full(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Same shape as deleteCollection, calling the native tag delete function.
     */
    override fun `deleteTag`(`id`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The tag id is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_delete_tag(
                    it,
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * FfiConverterOptionalByteArray lifts the result, so callers get null when the native side
     * returns an absent value.
     */
    override fun `exportDocumentFile`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.ByteArray? =
        FfiConverterOptionalByteArray.lift(
        callWithPointer {
            // Takes baseDir and id in that order, like the other file-based methods.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_export_document_file(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * The optional converter yields null for an absent result and a DocumentRow otherwise.
     */
    override fun `findDocumentByHash`(`hash`: kotlin.String): DocumentRow? =
        FfiConverterOptionalTypeDocumentRow.lift(
        callWithPointer {
            // The hash string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_find_document_by_hash(
                    it,
                    FfiConverterString.lower(`hash`),
                    status,
                )
            }
        }
    )



    /**
     * Same baseDir and id arguments as the other file-based methods, with a Boolean result.
     */
    override fun `generateThumbnailForDocument`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The Boolean is lifted from the native result only after callWithPointer has
            // returned.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_generate_thumbnail_for_document(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Returns null through FfiConverterOptionalTypeCollectionRow when the native side returns an
     * absent value.
     */
    override fun `getCollection`(`id`: kotlin.String): CollectionRow? =
        FfiConverterOptionalTypeCollectionRow.lift(
        callWithPointer {
            // The id string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_get_collection(
                    it,
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Same shape as getCollection, lifting an optional DocumentRow.
     */
    override fun `getDocument`(`id`: kotlin.String): DocumentRow? =
        FfiConverterOptionalTypeDocumentRow.lift(
        callWithPointer {
            // The id string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_get_document(
                    it,
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * The sequence converter lifts a list; an empty native sequence gives an empty list rather
     * than null.
     */
    override fun `getDocumentsForTag`(`tagId`: kotlin.String): List<DocumentRow> =
        FfiConverterSequenceTypeDocumentRow.lift(
        callWithPointer {
            // The tag id string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_get_documents_for_tag(
                    it,
                    FfiConverterString.lower(`tagId`),
                    status,
                )
            }
        }
    )



    /**
     * Takes no arguments besides the pointer and lifts a Long through FfiConverterLong.
     */
    override fun `getSchemaVersion`(): kotlin.Long =
        FfiConverterLong.lift(
        callWithPointer {
            // Only the cloned pointer and the status slot are passed to the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_get_schema_version(
                    it,
                    status,
                )
            }
        }
    )



    /**
     * Lifts a List of TagRow through FfiConverterSequenceTypeTagRow.
     */
    override fun `getTagsForDocument`(`documentId`: kotlin.String): List<TagRow> =
        FfiConverterSequenceTypeTagRow.lift(
        callWithPointer {
            // The document id string is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_get_tags_for_document(
                    it,
                    FfiConverterString.lower(`documentId`),
                    status,
                )
            }
        }
    )



    /**
     * Eight arguments lowered in declaration order; only textContent may be null, and fileData
     * goes through FfiConverterByteArray. The native result is lifted as a String.
     */
    override fun `importDocument`(`baseDir`: kotlin.String, `id`: kotlin.String, `title`: kotlin.String, `fileData`: kotlin.ByteArray, `mimeType`: kotlin.String, `author`: kotlin.String, `description`: kotlin.String, `textContent`: kotlin.String?): kotlin.String =
        FfiConverterString.lift(
        callWithPointer {
            // Reordering any of the lowered arguments here would pass values to the wrong native
            // parameters, since they are matched by position only.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_import_document(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`title`),
                    FfiConverterByteArray.lower(`fileData`),
                    FfiConverterString.lower(`mimeType`),
                    FfiConverterString.lower(`author`),
                    FfiConverterString.lower(`description`),
                    FfiConverterOptionalString.lower(`textContent`),
                    status,
                )
            }
        }
    )



    /**
     * Returns no lifted value; both ids are lowered as strings, document first, then tag.
     */
    override fun `linkDocumentTag`(`documentId`: kotlin.String, `tagId`: kotlin.String) =
        callWithPointer {
            // The pointer, document id, tag id and status are passed in that order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_link_document_tag(
                    it,
                    FfiConverterString.lower(`documentId`),
                    FfiConverterString.lower(`tagId`),
                    status,
                )
            }
        }



    /**
     * Takes no arguments besides the pointer and lifts a list of CollectionRow.
     */
    override fun `listCollections`(): List<CollectionRow> =
        FfiConverterSequenceTypeCollectionRow.lift(
        callWithPointer {
            // Only the cloned pointer and the status slot are passed to the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_list_collections(
                    it,
                    status,
                )
            }
        }
    )



    /**
     * Same shape as listCollections, lifting a list of DocumentRow.
     */
    override fun `listDocuments`(): List<DocumentRow> =
        FfiConverterSequenceTypeDocumentRow.lift(
        callWithPointer {
            // Only the cloned pointer and the status slot are passed to the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_list_documents(
                    it,
                    status,
                )
            }
        }
    )



    /**
     * limit and offset are passed as Long values without any range check here; a null collectionId
     * or tagId is lowered as an absent option.
     */
    override fun `listDocumentsFiltered`(`limit`: kotlin.Long, `offset`: kotlin.Long, `collectionId`: kotlin.String?, `favoriteOnly`: kotlin.Boolean, `tagId`: kotlin.String?): List<DocumentRow> =
        FfiConverterSequenceTypeDocumentRow.lift(
        callWithPointer {
            // favoriteOnly is lowered by FfiConverterBoolean between the two optional strings,
            // matching the native parameter order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_list_documents_filtered(
                    it,
                    FfiConverterLong.lower(`limit`),
                    FfiConverterLong.lower(`offset`),
                    FfiConverterOptionalString.lower(`collectionId`),
                    FfiConverterBoolean.lower(`favoriteOnly`),
                    FfiConverterOptionalString.lower(`tagId`),
                    status,
                )
            }
        }
    )



    /**
     * Same shape as listCollections, lifting a list of TagRow.
     */
    override fun `listTags`(): List<TagRow> =
        FfiConverterSequenceTypeTagRow.lift(
        callWithPointer {
            // Only the cloned pointer and the status slot are passed to the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_list_tags(
                    it,
                    status,
                )
            }
        }
    )



    /**
     * Returns null when the native side returns an absent value, through
     * FfiConverterOptionalByteArray.
     */
    override fun `loadThumbnail`(`baseDir`: kotlin.String, `id`: kotlin.String): kotlin.ByteArray? =
        FfiConverterOptionalByteArray.lift(
        callWithPointer {
            // Takes baseDir and id in the same order as storeThumbnail.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_load_thumbnail(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    status,
                )
            }
        }
    )



    /**
     * Lowers the backup bytes and password and lifts a MergeStats record from the result.
     */
    override fun `mergeBackup`(`baseDir`: kotlin.String, `backupData`: kotlin.ByteArray, `backupPassword`: kotlin.String): MergeStats =
        FfiConverterTypeMergeStats.lift(
        callWithPointer {
            // The argument order is pointer, baseDir, backup bytes, password, status.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_merge_backup(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterByteArray.lower(`backupData`),
                    FfiConverterString.lower(`backupPassword`),
                    status,
                )
            }
        }
    )



    /**
     * files is lowered as a sequence of KeyValue; backupKey and localKey may be null and go
     * through the optional byte-array converter.
     */
    override fun `mergeBranchA`(`backupDbPath`: kotlin.String, `backupMasterKey`: kotlin.ByteArray, `files`: List<KeyValue>, `backupKey`: kotlin.ByteArray?, `localKey`: kotlin.ByteArray?, `filesDir`: kotlin.String): MergeStats =
        FfiConverterTypeMergeStats.lift(
        callWithPointer {
            // Six lowered arguments follow the pointer, in the same order as the Kotlin
            // parameters.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_merge_branch_a(
                    it,
                    FfiConverterString.lower(`backupDbPath`),
                    FfiConverterByteArray.lower(`backupMasterKey`),
                    FfiConverterSequenceTypeKeyValue.lower(`files`),
                    FfiConverterOptionalByteArray.lower(`backupKey`),
                    FfiConverterOptionalByteArray.lower(`localKey`),
                    FfiConverterString.lower(`filesDir`),
                    status,
                )
            }
        }
    )



    /**
     * Returns no lifted value; any native error surfaces as an exception through
     * Exception.ErrorHandler.
     */
    override fun `rebuildFtsIndex`() =
        callWithPointer {
            // Only the cloned pointer and the status slot are passed to the native function.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_rebuild_fts_index(
                    it,
                    status,
                )
            }
        }



    /**
     * Lifts a list of FtsResult; the query string is passed to the native side without any change
     * here.
     */
    override fun `searchDocuments`(`query`: kotlin.String): List<FtsResult> =
        FfiConverterSequenceTypeFtsResult.lift(
        callWithPointer {
            // The query is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_search_documents(
                    it,
                    FfiConverterString.lower(`query`),
                    status,
                )
            }
        }
    )



    /**
     * Differs from searchDocuments only in the native function called and in lifting
     * MultiMatchResult values.
     */
    override fun `searchDocumentsWithAllMatches`(`query`: kotlin.String): List<MultiMatchResult> =
        FfiConverterSequenceTypeMultiMatchResult.lift(
        callWithPointer {
            // The query is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_search_documents_with_all_matches(
                    it,
                    FfiConverterString.lower(`query`),
                    status,
                )
            }
        }
    )



    /**
     * Lifts FtsSnippetResult values, the same result type as searchInDocument.
     */
    override fun `searchDocumentsWithSnippet`(`query`: kotlin.String): List<FtsSnippetResult> =
        FfiConverterSequenceTypeFtsSnippetResult.lift(
        callWithPointer {
            // The query is lowered by FfiConverterString before the native call.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_search_documents_with_snippet(
                    it,
                    FfiConverterString.lower(`query`),
                    status,
                )
            }
        }
    )



    /**
     * Takes a document id before the query; both are lowered as strings.
     */
    override fun `searchInDocument`(`documentId`: kotlin.String, `query`: kotlin.String): List<FtsSnippetResult> =
        FfiConverterSequenceTypeFtsSnippetResult.lift(
        callWithPointer {
            // Argument order is pointer, document id, query, status.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_search_in_document(
                    it,
                    FfiConverterString.lower(`documentId`),
                    FfiConverterString.lower(`query`),
                    status,
                )
            }
        }
    )



    /**
     * page is lowered as an Int through FfiConverterInt; the result is lifted as a Boolean.
     */
    override fun `setCurrentPage`(`id`: kotlin.String, `page`: kotlin.Int): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The id is lowered before the page number, matching the native parameter order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_set_current_page(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterInt.lower(`page`),
                    status,
                )
            }
        }
    )



    /**
     * position is a non-null string here, unlike readingPosition in updateDocumentFull, which may
     * be null.
     */
    override fun `setReadingPosition`(`id`: kotlin.String, `position`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The id is lowered before the position string.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_set_reading_position(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`position`),
                    status,
                )
            }
        }
    )



    /**
     * Returns no lifted value; version is lowered through FfiConverterLong.
     */
    override fun `setSchemaVersion`(`version`: kotlin.Long) =
        callWithPointer {
            // The pointer, version and status are passed in that order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_set_schema_version(
                    it,
                    FfiConverterLong.lower(`version`),
                    status,
                )
            }
        }



    /**
     * Returns no lifted value; data is lowered as a byte array after baseDir and id.
     */
    override fun `storeThumbnail`(`baseDir`: kotlin.String, `id`: kotlin.String, `data`: kotlin.ByteArray) =
        callWithPointer {
            // Argument order is pointer, baseDir, id, data, status.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_store_thumbnail(
                    it,
                    FfiConverterString.lower(`baseDir`),
                    FfiConverterString.lower(`id`),
                    FfiConverterByteArray.lower(`data`),
                    status,
                )
            }
        }



    /**
     * Mirrors linkDocumentTag but lifts a Boolean result.
     */
    override fun `unlinkDocumentTag`(`documentId`: kotlin.String, `tagId`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The document id is lowered before the tag id.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_unlink_document_tag(
                    it,
                    FfiConverterString.lower(`documentId`),
                    FfiConverterString.lower(`tagId`),
                    status,
                )
            }
        }
    )



    /**
     * Only parentId may be null; sortOrder is lowered as an Int.
     */
    override fun `updateCollection`(`id`: kotlin.String, `name`: kotlin.String, `icon`: kotlin.String, `sortOrder`: kotlin.Int, `parentId`: kotlin.String?): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // Five lowered arguments follow the pointer in the Kotlin parameter order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_collection(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`name`),
                    FfiConverterString.lower(`icon`),
                    FfiConverterInt.lower(`sortOrder`),
                    FfiConverterOptionalString.lower(`parentId`),
                    status,
                )
            }
        }
    )



    /**
     * Lowers id, title and the favourite flag and lifts a Boolean result.
     */
    override fun `updateDocument`(`id`: kotlin.String, `title`: kotlin.String, `isFavorite`: kotlin.Boolean): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // isFavorite is lowered by FfiConverterBoolean after the two strings.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_document(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`title`),
                    FfiConverterBoolean.lower(`isFavorite`),
                    status,
                )
            }
        }
    )



    /**
     * Ten arguments; collectionId, conflictWith and readingPosition may be null and go through
     * FfiConverterOptionalString, while currentPage is an Int.
     */
    override fun `updateDocumentFull`(`id`: kotlin.String, `title`: kotlin.String, `author`: kotlin.String, `description`: kotlin.String, `collectionId`: kotlin.String?, `isFavorite`: kotlin.Boolean, `isConflict`: kotlin.Boolean, `conflictWith`: kotlin.String?, `currentPage`: kotlin.Int, `readingPosition`: kotlin.String?): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The native function matches arguments by position only, so this order must stay the
            // same as its parameter list.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_document_full(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`title`),
                    FfiConverterString.lower(`author`),
                    FfiConverterString.lower(`description`),
                    FfiConverterOptionalString.lower(`collectionId`),
                    FfiConverterBoolean.lower(`isFavorite`),
                    FfiConverterBoolean.lower(`isConflict`),
                    FfiConverterOptionalString.lower(`conflictWith`),
                    FfiConverterInt.lower(`currentPage`),
                    FfiConverterOptionalString.lower(`readingPosition`),
                    status,
                )
            }
        }
    )



    /**
     * A null textContent is lowered as an absent option.
     */
    override fun `updateDocumentTextContent`(`id`: kotlin.String, `textContent`: kotlin.String?): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The id is lowered before the optional text.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_document_text_content(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterOptionalString.lower(`textContent`),
                    status,
                )
            }
        }
    )



    /**
     * Both arguments are non-null strings, id first.
     */
    override fun `updateDocumentTitle`(`id`: kotlin.String, `newTitle`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // The pointer, id, new title and status are passed in that order.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_document_title(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`newTitle`),
                    status,
                )
            }
        }
    )



    /**
     * color is a Long and is lowered through FfiConverterLong after the two strings.
     */
    override fun `updateTag`(`id`: kotlin.String, `name`: kotlin.String, `color`: kotlin.Long): kotlin.Boolean =
        FfiConverterBoolean.lift(
        callWithPointer {
            // Argument order is pointer, id, name, color, status.
            uniffiRustCallWithError(Exception.ErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_vault_native_fn_method_dbhandle_update_tag(
                    it,
                    FfiConverterString.lower(`id`),
                    FfiConverterString.lower(`name`),
                    FfiConverterLong.lower(`color`),
                    status,
                )
            }
        }
    )



    
        /**
         * Factory functions that do not go through callWithPointer, since no handle exists yet to
         * lend a pointer.
         */
        companion object {
            
    // The native constructor's result is lifted by FfiConverterTypeDbHandle into a new DbHandle,
    // which the caller then ends with close or destroy.
    fun `createEncrypted`(`path`: kotlin.String, `masterKey`: kotlin.ByteArray): DbHandle =
        FfiConverterTypeDbHandle.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_vault_native_fn_constructor_dbhandle_create_encrypted(
        FfiConverterString.lower(`path`),FfiConverterByteArray.lower(`masterKey`),status)
}
    )
    

    // Same arguments as createEncrypted, calling the native open function instead of the create
    // one.
    fun `openEncrypted`(`path`: kotlin.String, `masterKey`: kotlin.ByteArray): DbHandle =
        FfiConverterTypeDbHandle.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_vault_native_fn_constructor_dbhandle_open_encrypted(
        FfiConverterString.lower(`path`),FfiConverterByteArray.lower(`masterKey`),status)
}
    )
    

    // Takes only a path; no key is lowered.
    fun `openPlain`(`path`: kotlin.String): DbHandle =
        FfiConverterTypeDbHandle.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_vault_native_fn_constructor_dbhandle_open_plain(
        FfiConverterString.lower(`path`),status)
}
    )
    

        }
    

}
