/*
 * Supplies the fixed answers of the UniffiLib interface that never depend on vault state: an
 * integer contract version, one Short checksum per exported function, method and constructor, and
 * the future entry points for every return type. Being abstract, it leaves every other UniffiLib
 * member to a subclass, which inherits these overrides unchanged. Every getter here is a pure
 * constant, so callers may read them in any order and any number of times and always get the same
 * value. The futures follow a poll, cancel, free and complete pattern per type: the first three do
 * nothing, and complete throws for every type except void.
 */
package uniffi.vault_native

import com.sun.jna.Pointer

// The constant part of VaultNativeJvm (the JVM replacement of the missing native library): the API
// checksums and contract version the bindings check at load, and the async-future entry points, which
// no binding calls because the API has no async functions.
internal abstract class VaultNativeJvmBase : UniffiLib {
    /**
     * A constant that no call can change, so every check made against it during one run sees the
     * same 26.
     */
    override fun ffi_vault_native_uniffi_contract_version(): Int = 26
    /**
     * Checksums are written as unsigned 16-bit decimals and narrowed with toShort, which keeps
     * only the low 16 bits. Values up to 32767 stay as written, and larger ones come back
     * negative: 38037 becomes 38037 - 65536 = -27499, and 65019 becomes -517. An expected value
     * compared against these must be narrowed the same way to be equal.
     */
    override fun uniffi_vault_native_checksum_func_branch_b_fresh_install(): Short = 13568.toShort()
    override fun uniffi_vault_native_checksum_func_create_vault_layout(): Short = 38037.toShort()
    override fun uniffi_vault_native_checksum_func_decrypt_bytes(): Short = 20298.toShort()
    override fun uniffi_vault_native_checksum_func_derive_backup_master_key(): Short = 42465.toShort()
    override fun uniffi_vault_native_checksum_func_derive_key(): Short = 58950.toShort()
    override fun uniffi_vault_native_checksum_func_encrypt_bytes(): Short = 15788.toShort()
    override fun uniffi_vault_native_checksum_func_export_vault(): Short = 4909.toShort()
    override fun uniffi_vault_native_checksum_func_export_vault_dir(): Short = 26864.toShort()
    override fun uniffi_vault_native_checksum_func_generate_aes_key(): Short = 19738.toShort()
    override fun uniffi_vault_native_checksum_func_generate_master_key(): Short = 48509.toShort()
    override fun uniffi_vault_native_checksum_func_generate_salt(): Short = 64462.toShort()
    override fun uniffi_vault_native_checksum_func_import_vault(): Short = 53338.toShort()
    /**
     * 921 is below 32768, so narrowing leaves it unchanged.
     */
    override fun uniffi_vault_native_checksum_func_restore_backup_to_dir(): Short = 921.toShort()
    override fun uniffi_vault_native_checksum_func_restore_to_layout(): Short = 47863.toShort()
    override fun uniffi_vault_native_checksum_func_unwrap_key(): Short = 43423.toShort()
    override fun uniffi_vault_native_checksum_func_verify_password(): Short = 59866.toShort()
    override fun uniffi_vault_native_checksum_func_wrap_key(): Short = 53197.toShort()
    /**
     * Each dbhandle method of the database handle has its own independent getter here. A method
     * added to UniffiLib needs its own checksum override, either in this class or in the subclass,
     * or the subclass will not compile.
     */
    override fun uniffi_vault_native_checksum_method_dbhandle_add_collection(): Short = 2314.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_add_document(): Short = 42316.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_add_document_full(): Short = 8308.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_add_tag(): Short = 18374.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_delete_collection(): Short = 19051.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_delete_document(): Short = 64482.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_delete_document_full(): Short = 62166.toShort()
    /**
     * At 32, this is the smallest checksum here, and it is positive both before and after
     * narrowing.
     */
    override fun uniffi_vault_native_checksum_method_dbhandle_delete_tag(): Short = 32.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_export_document_file(): Short = 53251.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_find_document_by_hash(): Short = 54826.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_generate_thumbnail_for_document(): Short = 50812.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_get_collection(): Short = 17479.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_get_document(): Short = 4400.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_get_documents_for_tag(): Short = 18086.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_get_schema_version(): Short = 42556.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_get_tags_for_document(): Short = 55677.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_import_document(): Short = 60418.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_link_document_tag(): Short = 23318.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_list_collections(): Short = 1832.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_list_documents(): Short = 14668.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_list_documents_filtered(): Short = 16437.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_list_tags(): Short = 51459.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_load_thumbnail(): Short = 28848.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_merge_backup(): Short = 46135.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_merge_branch_a(): Short = 58500.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_rebuild_fts_index(): Short = 27281.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_search_documents(): Short = 21815.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_search_documents_with_all_matches(): Short = 63668.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_search_documents_with_snippet(): Short = 26930.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_search_in_document(): Short = 63327.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_set_current_page(): Short = 51952.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_set_reading_position(): Short = 19820.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_set_schema_version(): Short = 45338.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_store_thumbnail(): Short = 65019.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_unlink_document_tag(): Short = 10462.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_collection(): Short = 5389.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_document(): Short = 32996.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_document_full(): Short = 18313.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_document_text_content(): Short = 23458.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_document_title(): Short = 13921.toShort()
    override fun uniffi_vault_native_checksum_method_dbhandle_update_tag(): Short = 52549.toShort()
    /**
     * The four pdfhandle checksums pair with the four operations VaultPdf offers besides close:
     * extract_text, metadata, page_count and render_page.
     */
    override fun uniffi_vault_native_checksum_method_pdfhandle_extract_text(): Short = 57583.toShort()
    override fun uniffi_vault_native_checksum_method_pdfhandle_metadata(): Short = 31684.toShort()
    override fun uniffi_vault_native_checksum_method_pdfhandle_page_count(): Short = 3574.toShort()
    override fun uniffi_vault_native_checksum_method_pdfhandle_render_page(): Short = 54569.toShort()
    /**
     * Constructors get checksums separate from methods: three open or create a dbhandle, either
     * encrypted or plain, and one opens a pdfhandle.
     */
    override fun uniffi_vault_native_checksum_constructor_dbhandle_create_encrypted(): Short = 64426.toShort()
    override fun uniffi_vault_native_checksum_constructor_dbhandle_open_encrypted(): Short = 48980.toShort()
    override fun uniffi_vault_native_checksum_constructor_dbhandle_open_plain(): Short = 24477.toShort()
    override fun uniffi_vault_native_checksum_constructor_pdfhandle_open(): Short = 16105.toShort()
    /**
     * Poll, cancel and free ignore their handle and arguments and return at once. The continuation
     * callback is never invoked, and no state is kept per handle, so free has nothing to release.
     */
    override fun ffi_vault_native_rust_future_poll_u8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_u8(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_u8(handle: Long) {}
    /**
     * Complete throws UnsupportedOperationException instead of producing a Byte, since no future
     * exists whose result could be read. The uniffi_out_err status passed in is left untouched.
     */
    override fun ffi_vault_native_rust_future_complete_u8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_i8(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_i8(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_i8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte = throw UnsupportedOperationException("no async functions")
    /**
     * The same no-op and throw pattern repeats for each width. Only the return type of complete
     * changes, with each unsigned type mapped to the signed Kotlin type of the same width: u8 to
     * Byte, u16 to Short, u32 to Int and u64 to Long.
     */
    override fun ffi_vault_native_rust_future_poll_u16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_u16(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_u16(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_u16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_i16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_i16(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_i16(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_i16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_u32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_u32(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_u32(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_u32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_i32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_i32(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_i32(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_i32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_u64(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_u64(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_u64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_i64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_i64(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_i64(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_i64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_f32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_f32(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_f32(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_f32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Float = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_f64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_f64(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_f64(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_f64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Double = throw UnsupportedOperationException("no async functions")
    /**
     * For pointer futures the same holds, so no JNA Pointer is ever produced here.
     */
    override fun ffi_vault_native_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_pointer(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_pointer(handle: Long) {}
    override fun ffi_vault_native_rust_future_complete_pointer(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_rust_buffer(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_rust_buffer(handle: Long) {}
    /**
     * RustBuffer results are never built either, because complete throws before any buffer could
     * be returned.
     */
    override fun ffi_vault_native_rust_future_complete_rust_buffer(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue = throw UnsupportedOperationException("no async functions")
    override fun ffi_vault_native_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {}
    override fun ffi_vault_native_rust_future_cancel_void(handle: Long) {}
    override fun ffi_vault_native_rust_future_free_void(handle: Long) {}
    /**
     * Void completion is the only complete that returns normally. With no value to produce, a
     * caller finishing a void future sees it end without an exception, and its uniffi_out_err
     * stays as it was passed in.
     */
    override fun ffi_vault_native_rust_future_complete_void(handle: Long, uniffi_out_err: UniffiRustCallStatus) {}
}
