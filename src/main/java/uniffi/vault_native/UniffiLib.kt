/*
 * Declares the JNA binding between Kotlin and the vault_native shared library, where each
 * interface method stands for one native export and its name must match the exported symbol
 * exactly. All access goes through the lazily built INSTANCE, which runs two checks before any
 * caller can see it. CLEANER is a separate lazy singleton. Each checksum getter pairs with the
 * callable named after it. Object methods take a handle pointer first, and most calls end with a
 * UniffiRustCallStatus that the native side fills in. The rustbuffer and rust_future groups supply
 * the buffer memory and the async polling protocol.
 */
package uniffi.vault_native

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Extends JNA's Library marker, so calls go through JNA's native invocation rather than Kotlin
 * code. Arguments are matched to the native signature by position and JNA type only: a wrong order
 * or width still compiles.
 */
internal interface UniffiLib : Library {
    /**
     * Both members are lazy, so the interface can be referenced without side effects. The native
     * library is loaded and checked only when INSTANCE is first read, and the cleaner only when
     * CLEANER is first read.
     */
    companion object {
        // Loads the native library once and verifies its contract version and API checksums.
        internal val INSTANCE: UniffiLib by lazy {
            // The also block runs inside the lazy initializer, before the value is published. Any
            // reader of INSTANCE therefore gets an object that has already passed both checks, or
            // gets the exception that stopped them.
            VaultNativeJvm()
            .also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // Runs only after the contract version check returned normally. It is the last
                // step before the instance is handed out.
                uniffiCheckApiChecksums(lib)
            }
        }
        
        /**
         * Independent of INSTANCE: creating the cleaner does not load the native library, and
         * reading INSTANCE does not create the cleaner.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Checksum getters take no arguments and no call status, and return a 16-bit value derived on
     * the native side from the matching function's signature. This lets the bindings compare each
     * signature with the value they expect before any real call is made.
     */
    fun uniffi_vault_native_checksum_func_branch_b_fresh_install(
): Short
/**
 * Returns Unit, so success or failure is visible only through uniffi_out_err, and the caller must
 * inspect it after every call. Strings, byte arrays and structured values cross as RustBuffer by
 * value. Under the UniFFI convention the native side takes ownership of argument buffers, so the
 * caller must not free them afterwards.
 */
fun uniffi_vault_native_fn_func_branch_b_fresh_install(`contents`: RustBuffer.ByValue,`password`: RustBuffer.ByValue,`dbData`: RustBuffer.ByValue,`encryptionDir`: RustBuffer.ByValue,`databaseDir`: RustBuffer.ByValue,`filesDir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_func_create_vault_layout(
): Short
/**
 * The returned RustBuffer belongs to the caller, who decodes it and then releases it through
 * ffi_vault_native_rustbuffer_free. When the status reports an error, the returned buffer carries
 * no result.
 */
fun uniffi_vault_native_fn_func_create_vault_layout(`dir`: RustBuffer.ByValue,`password`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_decrypt_bytes(
): Short
/**
 * Same shape as the encrypt call below: two buffers in, one caller-owned buffer out, with errors
 * reported only through the status. Swapping data and key would still compile because both are
 * RustBuffer.
 */
fun uniffi_vault_native_fn_func_decrypt_bytes(`data`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_derive_backup_master_key(
): Short
/**
 * Mixes serialized buffers with three Int primitives. The Ints are passed directly as 32-bit
 * values with no serialization, so their order among the buffers must follow the native signature
 * exactly.
 */
fun uniffi_vault_native_fn_func_derive_backup_master_key(`wrappedKey`: RustBuffer.ByValue,`password`: RustBuffer.ByValue,`salt`: RustBuffer.ByValue,`memoryCost`: Int,`iterations`: Int,`parallelism`: Int,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_derive_key(
): Short
/**
 * Same three Int parameters as derive_backup_master_key, in the same order, but without a wrapped
 * key in front of the password.
 */
fun uniffi_vault_native_fn_func_derive_key(`password`: RustBuffer.ByValue,`salt`: RustBuffer.ByValue,`memoryCost`: Int,`iterations`: Int,`parallelism`: Int,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_encrypt_bytes(
): Short
fun uniffi_vault_native_fn_func_encrypt_bytes(`data`: RustBuffer.ByValue,`key`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_export_vault(
): Short
/**
 * Five buffer arguments, all consumed by the native side. The single returned buffer is
 * caller-owned and must be freed after it is read.
 */
fun uniffi_vault_native_fn_func_export_vault(`files`: RustBuffer.ByValue,`dbFile`: RustBuffer.ByValue,`vaultPassword`: RustBuffer.ByValue,`keys`: RustBuffer.ByValue,`kdfParams`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_export_vault_dir(
): Short
fun uniffi_vault_native_fn_func_export_vault_dir(`encryptionDir`: RustBuffer.ByValue,`databaseDir`: RustBuffer.ByValue,`filesDir`: RustBuffer.ByValue,`vaultPassword`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_generate_aes_key(
): Short
/**
 * Takes no input besides the status, yet can still fail. The caller must check uniffi_out_err
 * before decoding the returned buffer.
 */
fun uniffi_vault_native_fn_func_generate_aes_key(uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_generate_master_key(
): Short
/**
 * Same shape as generate_aes_key: no arguments but the status, and a caller-owned buffer back.
 */
fun uniffi_vault_native_fn_func_generate_master_key(uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_generate_salt(
): Short
/**
 * No inputs. The result arrives in a caller-owned RustBuffer and is valid only when the status
 * reports success.
 */
fun uniffi_vault_native_fn_func_generate_salt(uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_import_vault(
): Short
/**
 * Two buffers in, one caller-owned buffer out. A failure is reported in the status, not through
 * the returned value.
 */
fun uniffi_vault_native_fn_func_import_vault(`vaultData`: RustBuffer.ByValue,`vaultPassword`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_restore_backup_to_dir(
): Short
/**
 * Returns Unit, so completion can be confirmed only from uniffi_out_err. The three directory
 * arguments are positional and all the same JNA type.
 */
fun uniffi_vault_native_fn_func_restore_backup_to_dir(`backupData`: RustBuffer.ByValue,`vaultPassword`: RustBuffer.ByValue,`encryptionDir`: RustBuffer.ByValue,`databaseDir`: RustBuffer.ByValue,`filesDir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_func_restore_to_layout(
): Short
/**
 * Shares the three trailing directory parameters, in the same order, with branch_b_fresh_install
 * and restore_backup_to_dir.
 */
fun uniffi_vault_native_fn_func_restore_to_layout(`contents`: RustBuffer.ByValue,`dbData`: RustBuffer.ByValue,`encryptionDir`: RustBuffer.ByValue,`databaseDir`: RustBuffer.ByValue,`filesDir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_func_unwrap_key(
): Short
fun uniffi_vault_native_fn_func_unwrap_key(`wrapped`: RustBuffer.ByValue,`kek`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_func_verify_password(
): Short
/**
 * A native boolean crosses as a Byte, 0 for false and 1 for true. It must be read together with
 * the status, because the Byte carries nothing when an error was reported.
 */
fun uniffi_vault_native_fn_func_verify_password(`password`: RustBuffer.ByValue,`salt`: RustBuffer.ByValue,`wrappedKey`: RustBuffer.ByValue,`memoryCost`: Int,`iterations`: Int,`parallelism`: Int,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_func_wrap_key(
): Short
fun uniffi_vault_native_fn_func_wrap_key(`kek`: RustBuffer.ByValue,`plaintext`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
/**
 * Returns the scaffolding contract version as a plain Int, with no call status and no arguments.
 */
fun ffi_vault_native_uniffi_contract_version(
): Int
fun uniffi_vault_native_checksum_method_dbhandle_add_collection(
): Short
/**
 * Every dbhandle method takes the object handle first. It must be a pointer obtained from a
 * dbhandle constructor or clone and not yet released through free_dbhandle.
 */
fun uniffi_vault_native_fn_method_dbhandle_add_collection(`ptr`: Pointer?,`col`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_add_document(
): Short
/**
 * Returns Unit: whether the document was stored is reported only through uniffi_out_err.
 */
fun uniffi_vault_native_fn_method_dbhandle_add_document(`ptr`: Pointer?,`doc`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_add_document_full(
): Short
fun uniffi_vault_native_fn_method_dbhandle_add_document_full(`ptr`: Pointer?,`doc`: RustBuffer.ByValue,`textContent`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_add_tag(
): Short
fun uniffi_vault_native_fn_method_dbhandle_add_tag(`ptr`: Pointer?,`tag`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_delete_collection(
): Short
/**
 * Returns a boolean as a Byte, 0 for false and 1 for true, alongside the status, so a false result
 * and a failed call stay distinct.
 */
fun uniffi_vault_native_fn_method_dbhandle_delete_collection(`ptr`: Pointer?,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_delete_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_delete_document(`ptr`: Pointer?,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_delete_document_full(
): Short
/**
 * Same boolean Byte return as delete_document, with an extra leading baseDir buffer. Because
 * baseDir and id are both RustBuffer, their order is enforced only by position.
 */
fun uniffi_vault_native_fn_method_dbhandle_delete_document_full(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_delete_tag(
): Short
fun uniffi_vault_native_fn_method_dbhandle_delete_tag(`ptr`: Pointer?,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_export_document_file(
): Short
/**
 * The returned buffer is owned by the caller and must be freed after decoding, whether or not it
 * holds data.
 */
fun uniffi_vault_native_fn_method_dbhandle_export_document_file(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_find_document_by_hash(
): Short
fun uniffi_vault_native_fn_method_dbhandle_find_document_by_hash(`ptr`: Pointer?,`hash`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_generate_thumbnail_for_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_generate_thumbnail_for_document(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_get_collection(
): Short
fun uniffi_vault_native_fn_method_dbhandle_get_collection(`ptr`: Pointer?,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_get_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_get_document(`ptr`: Pointer?,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_get_documents_for_tag(
): Short
fun uniffi_vault_native_fn_method_dbhandle_get_documents_for_tag(`ptr`: Pointer?,`tagId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_get_schema_version(
): Short
/**
 * Returns a raw Long with no buffer to free. It is meaningful only when the status reports
 * success.
 */
fun uniffi_vault_native_fn_method_dbhandle_get_schema_version(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Long
fun uniffi_vault_native_checksum_method_dbhandle_get_tags_for_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_get_tags_for_document(`ptr`: Pointer?,`documentId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_import_document(
): Short
/**
 * Nine buffers after the handle, all of the same JNA type. Swapping any two compiles cleanly and
 * sends the wrong data to the native side, so the order must match the native export exactly.
 */
fun uniffi_vault_native_fn_method_dbhandle_import_document(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,`title`: RustBuffer.ByValue,`fileData`: RustBuffer.ByValue,`mimeType`: RustBuffer.ByValue,`author`: RustBuffer.ByValue,`description`: RustBuffer.ByValue,`textContent`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_link_document_tag(
): Short
fun uniffi_vault_native_fn_method_dbhandle_link_document_tag(`ptr`: Pointer?,`documentId`: RustBuffer.ByValue,`tagId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_list_collections(
): Short
fun uniffi_vault_native_fn_method_dbhandle_list_collections(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_list_documents(
): Short
fun uniffi_vault_native_fn_method_dbhandle_list_documents(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_list_documents_filtered(
): Short
/**
 * limit and offset are 64-bit Longs, and favoriteOnly is a boolean lowered to a Byte of 0 or 1.
 * collectionId and tagId are serialized buffers placed on either side of that Byte.
 */
fun uniffi_vault_native_fn_method_dbhandle_list_documents_filtered(`ptr`: Pointer?,`limit`: Long,`offset`: Long,`collectionId`: RustBuffer.ByValue,`favoriteOnly`: Byte,`tagId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_list_tags(
): Short
fun uniffi_vault_native_fn_method_dbhandle_list_tags(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_load_thumbnail(
): Short
fun uniffi_vault_native_fn_method_dbhandle_load_thumbnail(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_merge_backup(
): Short
/**
 * All three buffers after the handle are consumed by the native side. The returned buffer is
 * caller-owned.
 */
fun uniffi_vault_native_fn_method_dbhandle_merge_backup(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`backupData`: RustBuffer.ByValue,`backupPassword`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_merge_branch_a(
): Short
/**
 * Six buffers follow the handle. backupKey and localKey are adjacent and the same type, so their
 * order is protected only by position.
 */
fun uniffi_vault_native_fn_method_dbhandle_merge_branch_a(`ptr`: Pointer?,`backupDbPath`: RustBuffer.ByValue,`backupMasterKey`: RustBuffer.ByValue,`files`: RustBuffer.ByValue,`backupKey`: RustBuffer.ByValue,`localKey`: RustBuffer.ByValue,`filesDir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_rebuild_fts_index(
): Short
fun uniffi_vault_native_fn_method_dbhandle_rebuild_fts_index(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_search_documents(
): Short
fun uniffi_vault_native_fn_method_dbhandle_search_documents(`ptr`: Pointer?,`query`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_search_documents_with_all_matches(
): Short
fun uniffi_vault_native_fn_method_dbhandle_search_documents_with_all_matches(`ptr`: Pointer?,`query`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_search_documents_with_snippet(
): Short
fun uniffi_vault_native_fn_method_dbhandle_search_documents_with_snippet(`ptr`: Pointer?,`query`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_search_in_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_search_in_document(`ptr`: Pointer?,`documentId`: RustBuffer.ByValue,`query`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_dbhandle_set_current_page(
): Short
/**
 * page is passed as a 32-bit Int. The Byte result is a boolean reported alongside the status.
 */
fun uniffi_vault_native_fn_method_dbhandle_set_current_page(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`page`: Int,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_set_reading_position(
): Short
fun uniffi_vault_native_fn_method_dbhandle_set_reading_position(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_set_schema_version(
): Short
/**
 * Takes the version as a 64-bit Long, the same width get_schema_version returns. A value read from
 * one can be passed straight to the other.
 */
fun uniffi_vault_native_fn_method_dbhandle_set_schema_version(`ptr`: Pointer?,`version`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_store_thumbnail(
): Short
fun uniffi_vault_native_fn_method_dbhandle_store_thumbnail(`ptr`: Pointer?,`baseDir`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,`data`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
fun uniffi_vault_native_checksum_method_dbhandle_unlink_document_tag(
): Short
fun uniffi_vault_native_fn_method_dbhandle_unlink_document_tag(`ptr`: Pointer?,`documentId`: RustBuffer.ByValue,`tagId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_collection(
): Short
/**
 * sortOrder is an Int placed between two buffers, so a change to the native parameter order would
 * shift every later argument.
 */
fun uniffi_vault_native_fn_method_dbhandle_update_collection(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`name`: RustBuffer.ByValue,`icon`: RustBuffer.ByValue,`sortOrder`: Int,`parentId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_document(
): Short
fun uniffi_vault_native_fn_method_dbhandle_update_document(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`title`: RustBuffer.ByValue,`isFavorite`: Byte,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_document_full(
): Short
/**
 * The widest signature here: eight buffers, two boolean Bytes and one Int after the handle.
 * isFavorite and isConflict are adjacent Bytes, and swapping them would compile silently.
 */
fun uniffi_vault_native_fn_method_dbhandle_update_document_full(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`title`: RustBuffer.ByValue,`author`: RustBuffer.ByValue,`description`: RustBuffer.ByValue,`collectionId`: RustBuffer.ByValue,`isFavorite`: Byte,`isConflict`: Byte,`conflictWith`: RustBuffer.ByValue,`currentPage`: Int,`readingPosition`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_document_text_content(
): Short
fun uniffi_vault_native_fn_method_dbhandle_update_document_text_content(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`textContent`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_document_title(
): Short
fun uniffi_vault_native_fn_method_dbhandle_update_document_title(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`newTitle`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_dbhandle_update_tag(
): Short
/**
 * color is a 64-bit Long. The result is a boolean Byte reported alongside the status.
 */
fun uniffi_vault_native_fn_method_dbhandle_update_tag(`ptr`: Pointer?,`id`: RustBuffer.ByValue,`name`: RustBuffer.ByValue,`color`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun uniffi_vault_native_checksum_method_pdfhandle_extract_text(
): Short
/**
 * pdfhandle methods take a pdfhandle pointer. Since dbhandle and pdfhandle pointers are both
 * Pointer?, JNA cannot catch one passed in place of the other.
 */
fun uniffi_vault_native_fn_method_pdfhandle_extract_text(`ptr`: Pointer?,`pageIndex`: Int,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_pdfhandle_metadata(
): Short
fun uniffi_vault_native_fn_method_pdfhandle_metadata(`ptr`: Pointer?,`key`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_method_pdfhandle_page_count(
): Short
/**
 * Returns a raw Int with no buffer to release. It is valid only when the status reports success.
 */
fun uniffi_vault_native_fn_method_pdfhandle_page_count(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Int
fun uniffi_vault_native_checksum_method_pdfhandle_render_page(
): Short
/**
 * pageIndex and targetWidth are both Int and adjacent, so their order is enforced only by
 * position. The returned buffer is caller-owned.
 */
fun uniffi_vault_native_fn_method_pdfhandle_render_page(`ptr`: Pointer?,`pageIndex`: Int,`targetWidth`: Int,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun uniffi_vault_native_checksum_constructor_dbhandle_create_encrypted(
): Short
/**
 * Constructors return a non-null Pointer that is a new reference to a native object. It must be
 * released exactly once with free_dbhandle. On failure the status reports the error and the
 * pointer must not be used.
 */
fun uniffi_vault_native_fn_constructor_dbhandle_create_encrypted(`path`: RustBuffer.ByValue,`masterKey`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
fun uniffi_vault_native_checksum_constructor_dbhandle_open_encrypted(
): Short
fun uniffi_vault_native_fn_constructor_dbhandle_open_encrypted(`path`: RustBuffer.ByValue,`masterKey`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
fun uniffi_vault_native_checksum_constructor_dbhandle_open_plain(
): Short
/**
 * Same ownership rule as the encrypted constructors, but it takes only a path buffer.
 */
fun uniffi_vault_native_fn_constructor_dbhandle_open_plain(`path`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
fun uniffi_vault_native_checksum_constructor_pdfhandle_open(
): Short
/**
 * The returned pointer is released through free_pdfhandle, not free_dbhandle.
 */
fun uniffi_vault_native_fn_constructor_pdfhandle_open(`path`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
/**
 * Allocates a native buffer of size bytes. The size is a 64-bit Long, and the result is owned by
 * the caller until passed on or freed.
 */
fun ffi_vault_native_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
/**
 * Copies caller-owned ForeignBytes into a new native-owned RustBuffer. The source memory stays
 * with the caller and is not freed by this call.
 */
fun ffi_vault_native_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
/**
 * Consumes the buffer. After this call the same RustBuffer value must not be read, freed again or
 * passed to any other function.
 */
fun ffi_vault_native_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
): Unit
/**
 * Consumes buf and returns a buffer with room for at least additional more bytes. The returned
 * value may differ from the one passed in, so only the returned value may be used afterwards.
 */
fun ffi_vault_native_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
/**
 * Future calls come in groups of poll, cancel, free and complete, one group per result type named
 * by the suffix. Poll registers a callback that the native side invokes with callbackData when the
 * future can progress. The caller keeps polling until it is told the future is ready, then calls
 * complete, then free.
 */
fun ffi_vault_native_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
/**
 * Requests cancellation of the future behind the handle. The handle still has to be released with
 * the matching free call afterwards.
 */
fun ffi_vault_native_rust_future_cancel_u8(`handle`: Long,
): Unit
/**
 * Releases the future. It must come after complete or cancel, and exactly once, after which the
 * handle is invalid for every call in this group.
 */
fun ffi_vault_native_rust_future_free_u8(`handle`: Long,
): Unit
/**
 * An unsigned 8-bit result arrives as a signed Byte. For example, 200 arrives as -56 and must be
 * reinterpreted with toUByte() to recover 200.
 */
fun ffi_vault_native_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun ffi_vault_native_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_i8(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_i8(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Byte
fun ffi_vault_native_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_u16(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_u16(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Short
fun ffi_vault_native_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_i16(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_i16(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Short
fun ffi_vault_native_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_u32(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_u32(`handle`: Long,
): Unit
/**
 * An unsigned 32-bit result arrives as a signed Int. For example, 3,000,000,000 arrives as
 * -1,294,967,296 and is restored with toUInt().
 */
fun ffi_vault_native_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Int
fun ffi_vault_native_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_i32(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_i32(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Int
fun ffi_vault_native_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_u64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_u64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Long
fun ffi_vault_native_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_i64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_i64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Long
fun ffi_vault_native_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_f32(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_f32(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Float
fun ffi_vault_native_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_f64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_f64(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Double
fun ffi_vault_native_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_pointer(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_pointer(`handle`: Long,
): Unit
/**
 * The completed Pointer is a new object reference, subject to the same single-release rule as
 * constructor results.
 */
fun ffi_vault_native_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
fun ffi_vault_native_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_rust_buffer(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_rust_buffer(`handle`: Long,
): Unit
/**
 * The completed buffer is owned by the caller and must be freed with
 * ffi_vault_native_rustbuffer_free after decoding.
 */
fun ffi_vault_native_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): RustBuffer.ByValue
fun ffi_vault_native_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
): Unit
fun ffi_vault_native_rust_future_cancel_void(`handle`: Long,
): Unit
fun ffi_vault_native_rust_future_free_void(`handle`: Long,
): Unit
/**
 * A future with no value reports its outcome only through uniffi_out_err.
 */
fun ffi_vault_native_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
): Unit
/**
 * Returns another reference to the same native object. Each reference obtained this way needs its
 * own matching free_dbhandle call.
 */
fun uniffi_vault_native_fn_clone_dbhandle(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
/**
 * Releases one reference. That pointer value must not be passed to any dbhandle method afterwards,
 * although other clones of the same object stay usable.
 */
fun uniffi_vault_native_fn_free_dbhandle(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Unit
/**
 * Same reference rule as clone_dbhandle, applied to pdfhandle pointers.
 */
fun uniffi_vault_native_fn_clone_pdfhandle(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Pointer
/**
 * Releases one pdfhandle reference. It must never receive a dbhandle pointer, since both share the
 * Pointer? type.
 */
fun uniffi_vault_native_fn_free_pdfhandle(`ptr`: Pointer?,uniffi_out_err: UniffiRustCallStatus, 
): Unit
}
