/*
 * Runs every FFI entry point of the vault_native bindings inside the JVM. Each override decodes
 * its RustBuffer arguments, freeing each one as it is read, then calls VaultCrypto, VaultDb or
 * VaultPdf and encodes the result into a newly allocated buffer. Most entry points go through
 * call, so a throw never leaves them: it becomes a code and an error buffer on the
 * UniffiRustCallStatus, and a default value is returned. Two concurrent maps hold the shared
 * state: live buffers, and open objects keyed by counter ids that cross the boundary as pointers.
 * A handle must come from a constructor before any method uses it, and after its free every call
 * on it fails.
 */
package uniffi.vault_native

import android.database.SQLException
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.BufferUnderflowException
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.AEADBadTagException

/**
 * This class replaces the missing native library `vault_native`: `UniffiLib.INSTANCE` creates it in
 * place of `Native.load`, and every binding (DbHandle, PdfHandle, the free functions) reaches it with
 * the same wire format the native library used.
 *
 * - Buffers: `rustbuffer_alloc` hands out JNA [Memory] (len = capacity = size), kept in [buffers] until
 *   freed. Argument buffers belong to the callee, so each is read, then freed.
 * - Call status: a declared error sets code 1 with the error in its wire form (FfiConverterTypeError, or
 *   FfiConverterTypePdfError for PdfHandle); anything else sets code 2 with a raw UTF-8 message.
 * - Objects: DbHandle and PdfHandle pointers are ids into [handles] (a [VaultDb] or a [VaultPdf]).
 * - The work is done by [VaultCrypto] (keys, AES-GCM, layout, backups), [VaultDb] and [VaultPdf];
 *   the checksums, the contract version and the unused async entry points are in [VaultNativeJvmBase].
 */
internal class VaultNativeJvm : VaultNativeJvmBase() {
    /**
     * Keyed by the native address of each Memory, so free can find an entry from buf.data alone.
     * Holding the Memory here keeps JNA from reclaiming it while the other side still reads the
     * buffer.
     */
    private val buffers = ConcurrentHashMap<Long, Memory>()
    /**
     * Maps ids from register to open VaultDb or VaultPdf objects. Both maps are concurrent, so
     * entry points add and remove entries without a lock of their own.
     */
    private val handles = ConcurrentHashMap<Long, Closeable>()
    /**
     * Starts at 1, so no handle ever gets id 0, which is the value of noPointer and of a null
     * Pointer.
     */
    private val nextHandle = AtomicLong(1)

    // Buffers

    private fun alloc(size: Long): RustBuffer.ByValue {
        // JNA rejects a zero-byte Memory, so an empty request still gets one byte, and clear
        // zeroes it. capacity and len still report the requested size, so alloc(0) gives len 0
        // over a 1-byte block.
        val memory = Memory(maxOf(size, 1L)).also { it.clear() }
        buffers[Pointer.nativeValue(memory)] = memory
        return RustBuffer.ByValue().apply { capacity = size; len = size; data = memory }
    }

    private fun free(buf: RustBuffer.ByValue) {
        // Dropping the map entry is the whole free: once unreferenced, the Memory is released by
        // JNA's garbage-collection cleanup. A buffer that alloc never made, or one with null data
        // (address 0), matches no entry and is ignored, so freeing twice does nothing.
        buffers.remove(Pointer.nativeValue(buf.data))
    }

    private fun bytes(buf: RustBuffer.ByValue): ByteArray = try {
        // An empty or null buffer reads as no bytes without touching data; otherwise exactly len
        // bytes are copied, never the slack up to capacity.
        if (buf.len == 0L || buf.data == null) ByteArray(0) else buf.data!!.getByteArray(0, buf.len.toInt())
    } finally {
        // Argument buffers are consumed: the finally frees the buffer even when the read throws.
        // So every bytes, str, arg, byteArg or dir call uses its buffer up and must be made
        // exactly once per argument.
        free(buf)
    }

    /**
     * Top-level strings travel as bare UTF-8 with no length prefix, unlike strings inside records,
     * which the converters read.
     */
    private fun str(buf: RustBuffer.ByValue) = bytes(buf).toString(Charsets.UTF_8)
    /**
     * decode runs conv over the copied bytes; the buffer itself is already freed by then.
     */
    private fun <T> arg(conv: FfiConverter<T, *>, buf: RustBuffer.ByValue): T = decode(conv, bytes(buf))
    private fun byteArg(buf: RustBuffer.ByValue) = arg(FfiConverterByteArray, buf)
    /**
     * A directory argument is a plain UTF-8 path; File does no checking, so a missing directory
     * only shows up when the work touches it.
     */
    private fun dir(buf: RustBuffer.ByValue) = File(str(buf))

    /**
     * Copies the bytes into a new buffer whose capacity and len both equal the byte count; for
     * example, 5 bytes give capacity 5 and len 5.
     */
    private fun raw(bytes: ByteArray) = alloc(bytes.size.toLong()).also { it.data!!.write(0, bytes, 0, bytes.size) }
    /**
     * Result strings go back in the same bare UTF-8 form that str reads.
     */
    private fun give(s: String) = raw(s.toByteArray(Charsets.UTF_8))

    private fun <T> give(conv: FfiConverter<T, *>, value: T): RustBuffer.ByValue {
        // allocationSize only sizes the block; write may fill less than this.
        val out = alloc(conv.allocationSize(value).toLong())
        // The ByteBuffer views the native memory directly, so write lands in the result buffer
        // with no extra copy; big-endian is the order the converters' wire format uses.
        val bb = out.data!!.getByteBuffer(0, out.capacity).order(ByteOrder.BIG_ENDIAN)
        conv.write(value, bb)
        // len is cut to the bytes actually written, so slack from allocationSize stays past len
        // and is never read. For example, capacity 20 with 13 bytes written gives len 13.
        out.len = bb.position().toLong()
        return out
    }

    /**
     * Booleans cross as one byte, 1 for true and 0 for false. On the way in, every entry point
     * treats any nonzero byte as true.
     */
    private fun Boolean.byte(): Byte = if (this) 1 else 0

    // Call status

    private inline fun <T> call(status: UniffiRustCallStatus, default: T, pdf: Boolean = false, block: () -> T): T =
        try {
            // Any Throwable, Errors included, is recorded on status by fail, and the caller gets
            // default instead, so nothing thrown inside block reaches the binding. Because call is
            // inline, each entry point's block is compiled into it with no lambda object.
            block()
        } catch (e: Throwable) {
            fail(status, e, pdf)
            default
        }

    private fun fail(status: UniffiRustCallStatus, e: Throwable, pdf: Boolean) {
        // Exception here is the bindings' declared error type, which shadows kotlin.Exception in
        // this package. Values already of that type pass through, and some platform exceptions map
        // onto its cases. AEADBadTagException is listed before GeneralSecurityException because it
        // is a subclass; in the other order, a failed tag check would arrive as Crypto instead of
        // AuthenticationFailed.
        val declared: Exception? = when (e) {
            is Exception -> e
            is SQLException -> Exception.Database(e.message ?: "database error")
            is IOException -> Exception.Io(e.message ?: e.javaClass.simpleName)
            is AEADBadTagException -> Exception.AuthenticationFailed()
            is GeneralSecurityException -> Exception.Crypto(e.message ?: e.javaClass.simpleName)
            is BufferUnderflowException -> Exception.InvalidData("truncated data")
            else -> null
        }
        when {
            // PDF calls declare only PdfError, so for them only a PdfException gets code 1. Even
            // an IOException from a PDF call falls through to code 2.
            pdf && e is PdfException -> { status.code = UNIFFI_CALL_ERROR; status.error_buf = give(FfiConverterTypePdfError, e) }
            // For every other call, a mapped error is written with FfiConverterTypeError. For
            // example, an AEADBadTagException inside unwrap_key reaches the binding as code 1
            // carrying AuthenticationFailed. Anything unmapped, such as the IllegalStateException
            // from handle, gets code 2 with "SimpleName: message" as bare UTF-8, and an absent
            // message prints as null.
            !pdf && declared != null -> { status.code = UNIFFI_CALL_ERROR; status.error_buf = give(FfiConverterTypeError, declared) }
            else -> { status.code = UNIFFI_CALL_UNEXPECTED_ERROR; status.error_buf = give("${e::class.simpleName}: ${e.message}") }
        }
    }

    // Handles

    private fun register(obj: Closeable) = Pointer(nextHandle.getAndIncrement()).also { handles[Pointer.nativeValue(it)] = obj }

    /**
     * Does the lookup and the type check in one step. An id never issued, one already freed, or
     * one naming the other kind of object (a VaultPdf passed as a DbHandle) all throw
     * IllegalStateException, which call reports as code 2. register, above, wraps the next counter
     * value in a Pointer, so the pointer value is the map key.
     */
    private inline fun <reified T> handle(ptr: Pointer?): T =
        handles[Pointer.nativeValue(ptr)] as? T ?: throw IllegalStateException("handle ${Pointer.nativeValue(ptr)} is not open")

    private fun db(ptr: Pointer?) = handle<VaultDb>(ptr)
    private fun pdf(ptr: Pointer?) = handle<VaultPdf>(ptr)

    private fun release(ptr: Pointer?) {
        try {
            // The entry is removed before close runs, so a second free of the same id finds
            // nothing and does nothing. Any exception from close is dropped, because the free
            // entry points have no error to report.
            handles.remove(Pointer.nativeValue(ptr))?.close()
        } catch (e: kotlin.Exception) {
            // freeing never reports an error
        }
    }

    /**
     * These are the results returned when call catches a failure: an empty buffer, a false byte,
     * and pointer 0, which never names a handle.
     */
    private val none = RustBuffer.ByValue()
    private val no: Byte = 0
    private val noPointer = Pointer(0)

    /**
     * The returned buffer is zero-filled and its len already equals size; the caller writes into
     * it and later frees it.
     */
    override fun ffi_vault_native_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus) = alloc(size)

    /**
     * Copies len bytes out of the caller's ForeignBytes, which stays the caller's memory; null
     * data gives an empty buffer.
     */
    override fun ffi_vault_native_rustbuffer_from_bytes(bytes: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        raw(bytes.data?.getByteArray(0, bytes.len) ?: ByteArray(0))

    override fun ffi_vault_native_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) = free(buf)

    override fun ffi_vault_native_rustbuffer_reserve(buf: RustBuffer.ByValue, additional: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue {
        val len = buf.len
        // Grows the buffer by allocating capacity + additional and copying the first len bytes.
        // For example, capacity 16, len 10 and additional 8 give a 24-byte buffer with len 10. The
        // old buffer is freed, so only the returned one may be used afterwards.
        val out = alloc(buf.capacity + additional)
        if (len > 0) out.data!!.write(0, buf.data!!.getByteArray(0, len.toInt()), 0, len.toInt())
        free(buf)
        // len has to be set back, because alloc reports the whole new capacity as len.
        return out.apply { this.len = len }
    }

    /**
     * A clone returns the same id with no reference count, so a free through any clone closes the
     * object for every holder. A null pointer comes back as 0.
     */
    override fun uniffi_vault_native_fn_clone_dbhandle(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) = ptr ?: noPointer
    override fun uniffi_vault_native_fn_free_dbhandle(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) = release(ptr)
    override fun uniffi_vault_native_fn_clone_pdfhandle(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) = ptr ?: noPointer
    override fun uniffi_vault_native_fn_free_pdfhandle(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) = release(ptr)

    // Free functions: keys and encryption

    override fun uniffi_vault_native_fn_func_generate_master_key(uniffi_out_err: UniffiRustCallStatus) =
        give(FfiConverterByteArray, VaultCrypto.randomBytes(VaultCrypto.KEY_LEN))

    /**
     * This works the same way as generate_master_key: KEY_LEN random bytes, sent back
     * length-prefixed through FfiConverterByteArray, without going through call.
     */
    override fun uniffi_vault_native_fn_func_generate_aes_key(uniffi_out_err: UniffiRustCallStatus) =
        give(FfiConverterByteArray, VaultCrypto.randomBytes(VaultCrypto.KEY_LEN))

    /**
     * A salt is 16 random bytes.
     */
    override fun uniffi_vault_native_fn_func_generate_salt(uniffi_out_err: UniffiRustCallStatus) =
        give(FfiConverterByteArray, VaultCrypto.randomBytes(16))

    /**
     * toUInt keeps the bit pattern, so a negative argument becomes a large unsigned value; for
     * example, -1 becomes 4294967295. VaultCrypto.KEY_LEN fills the fourth field.
     */
    private fun params(m: Int, t: Int, p: Int) = Argon2Params(m.toUInt(), t.toUInt(), p.toUInt(), VaultCrypto.KEY_LEN)

    override fun uniffi_vault_native_fn_func_derive_key(password: RustBuffer.ByValue, salt: RustBuffer.ByValue, memoryCost: Int, iterations: Int, parallelism: Int, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            // The password crosses as a bare string and the salt as an encoded byte array; the
            // derived key goes back encoded.
            give(FfiConverterByteArray, VaultCrypto.deriveKey(str(password), byteArg(salt), params(memoryCost, iterations, parallelism)))
        }

    override fun uniffi_vault_native_fn_func_wrap_key(kek: RustBuffer.ByValue, plaintext: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val key = byteArg(kek)
            // seal takes the key first and the plaintext second. Its output is the blob that
            // unwrap_key and verify_password later pass to open.
            give(FfiConverterByteArray, VaultCrypto.seal(key, byteArg(plaintext)))
        }

    override fun uniffi_vault_native_fn_func_unwrap_key(wrapped: RustBuffer.ByValue, kek: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val blob = byteArg(wrapped)
            // If open rejects the blob with an AEADBadTagException, as a wrong kek would cause,
            // the binding sees AuthenticationFailed.
            give(FfiConverterByteArray, VaultCrypto.open(byteArg(kek), blob))
        }

    // A wrong password and bad parameters both give false: this function has no declared errors.
    override fun uniffi_vault_native_fn_func_verify_password(password: RustBuffer.ByValue, salt: RustBuffer.ByValue, wrappedKey: RustBuffer.ByValue, memoryCost: Int, iterations: Int, parallelism: Int, uniffi_out_err: UniffiRustCallStatus): Byte {
        // This is not wrapped in call. Every kotlin.Exception, whether from decoding, derivation
        // or open, is caught here and becomes 0, and the status is never set.
        val ok = try {
            val pw = str(password)
            val saltBytes = byteArg(salt)
            val wrapped = byteArg(wrappedKey)
            // A successful open is the whole test; the unwrapped key is discarded.
            VaultCrypto.open(VaultCrypto.deriveKey(pw, saltBytes, params(memoryCost, iterations, parallelism)), wrapped)
            true
        } catch (e: kotlin.Exception) {
            false
        }
        return ok.byte()
    }

    override fun uniffi_vault_native_fn_func_derive_backup_master_key(wrappedKey: RustBuffer.ByValue, password: RustBuffer.ByValue, salt: RustBuffer.ByValue, memoryCost: Int, iterations: Int, parallelism: Int, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val wrapped = byteArg(wrappedKey)
            val kek = VaultCrypto.deriveKey(str(password), byteArg(salt), params(memoryCost, iterations, parallelism))
            // This is the same derivation as verify_password, but the unwrapped key is returned,
            // and failures are reported through the status instead of as false.
            give(FfiConverterByteArray, VaultCrypto.open(kek, wrapped))
        }

    override fun uniffi_vault_native_fn_func_encrypt_bytes(data: RustBuffer.ByValue, key: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val plain = byteArg(data)
            // The result is an EncryptedData record rather than a flat blob; decrypt_bytes takes
            // the same record back through the same converter.
            give(FfiConverterTypeEncryptedData, VaultCrypto.encrypt(byteArg(key), plain))
        }

    override fun uniffi_vault_native_fn_func_decrypt_bytes(data: RustBuffer.ByValue, key: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val encrypted = arg(FfiConverterTypeEncryptedData, data)
            give(FfiConverterByteArray, VaultCrypto.decrypt(byteArg(key), encrypted))
        }

    // Free functions: vault layout and backups

    override fun uniffi_vault_native_fn_func_create_vault_layout(dir: RustBuffer.ByValue, password: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val d = dir(dir)
            // The bytes come straight from createVaultLayout, after the password is derived
            // against the decoded directory path.
            give(FfiConverterByteArray, VaultCrypto.createVaultLayout(d, str(password)))
        }

    override fun uniffi_vault_native_fn_func_export_vault(files: RustBuffer.ByValue, dbFile: RustBuffer.ByValue, vaultPassword: RustBuffer.ByValue, keys: RustBuffer.ByValue, kdfParams: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            // files and keys are sequences of KeyValue records, and the database is optional, so
            // null dbFile is passed through as null.
            val f = arg(FfiConverterSequenceTypeKeyValue, files)
            val db = arg(FfiConverterOptionalByteArray, dbFile)
            val pw = str(vaultPassword)
            val k = arg(FfiConverterSequenceTypeKeyValue, keys)
            // The KDF parameters arrive as one encoded Argon2Params record here, not as the three
            // Ints the other entry points take.
            give(FfiConverterByteArray, VaultCrypto.exportVault(f, db, pw, k, arg(FfiConverterTypeArgon2Params, kdfParams)))
        }

    override fun uniffi_vault_native_fn_func_export_vault_dir(encryptionDir: RustBuffer.ByValue, databaseDir: RustBuffer.ByValue, filesDir: RustBuffer.ByValue, vaultPassword: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val enc = dir(encryptionDir)
            val db = dir(databaseDir)
            val files = dir(filesDir)
            // The three directories and the password are passed in the order exportVaultDir takes
            // them.
            give(FfiConverterByteArray, VaultCrypto.exportVaultDir(enc, db, files, str(vaultPassword)))
        }

    override fun uniffi_vault_native_fn_func_import_vault(vaultData: RustBuffer.ByValue, vaultPassword: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val data = byteArg(vaultData)
            // The decoded contents go back as an ImportedContents record, which restore_to_layout
            // and branch_b_fresh_install later take as input.
            give(FfiConverterTypeImportedContents, VaultCrypto.importVault(data, str(vaultPassword)))
        }

    override fun uniffi_vault_native_fn_func_restore_to_layout(contents: RustBuffer.ByValue, dbData: RustBuffer.ByValue, encryptionDir: RustBuffer.ByValue, databaseDir: RustBuffer.ByValue, filesDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val c = arg(FfiConverterTypeImportedContents, contents)
            val db = byteArg(dbData)
            // The database bytes are passed separately from the contents record.
            VaultCrypto.restoreToLayout(c, db, dir(encryptionDir), dir(databaseDir), dir(filesDir))
        }

    override fun uniffi_vault_native_fn_func_restore_backup_to_dir(backupData: RustBuffer.ByValue, vaultPassword: RustBuffer.ByValue, encryptionDir: RustBuffer.ByValue, databaseDir: RustBuffer.ByValue, filesDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val data = byteArg(backupData)
            val contents = VaultCrypto.importVault(data, str(vaultPassword))
            // A backup without a database cannot be restored here: the missing dbFile is a
            // declared InvalidData, code 1, thrown before restoreToLayout is called.
            val db = contents.dbFile ?: throw Exception.InvalidData("the backup holds no database")
            VaultCrypto.restoreToLayout(contents, db, dir(encryptionDir), dir(databaseDir), dir(filesDir))
        }

    // The fresh-install import: the password must unlock the backup's keys before anything is written.
    override fun uniffi_vault_native_fn_func_branch_b_fresh_install(contents: RustBuffer.ByValue, password: RustBuffer.ByValue, dbData: RustBuffer.ByValue, encryptionDir: RustBuffer.ByValue, databaseDir: RustBuffer.ByValue, filesDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val c = arg(FfiConverterTypeImportedContents, contents)
            // unlockKeys runs only for its exception: its result is dropped, and if the password
            // fails, restoreToLayout is never reached. associate keeps the last value when two
            // entries share a key.
            VaultCrypto.unlockKeys(c.keys.associate { it.key to it.value }, str(password))
            VaultCrypto.restoreToLayout(c, byteArg(dbData), dir(encryptionDir), dir(databaseDir), dir(filesDir))
        }

    // DbHandle constructors

    override fun uniffi_vault_native_fn_constructor_dbhandle_create_encrypted(path: RustBuffer.ByValue, masterKey: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, noPointer) {
            val p = str(path)
            // This differs from open_encrypted only in create = true.
            register(VaultDb.open(p, byteArg(masterKey), create = true))
        }

    override fun uniffi_vault_native_fn_constructor_dbhandle_open_encrypted(path: RustBuffer.ByValue, masterKey: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, noPointer) {
            val p = str(path)
            register(VaultDb.open(p, byteArg(masterKey), create = false))
        }

    override fun uniffi_vault_native_fn_constructor_dbhandle_open_plain(path: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, noPointer) { register(VaultDb.open(str(path), null, create = true)) }

    // DbHandle: documents

    override fun uniffi_vault_native_fn_method_dbhandle_add_document(ptr: Pointer?, doc: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) { db(ptr).addDocument(arg(FfiConverterTypeDocumentRow, doc)) }

    override fun uniffi_vault_native_fn_method_dbhandle_add_document_full(ptr: Pointer?, doc: RustBuffer.ByValue, textContent: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val row = arg(FfiConverterTypeDocumentRow, doc)
            // textContent is optional, and null is passed through unchanged.
            db(ptr).addDocumentFull(row, arg(FfiConverterOptionalString, textContent))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_import_document(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, title: RustBuffer.ByValue, fileData: RustBuffer.ByValue, mimeType: RustBuffer.ByValue, author: RustBuffer.ByValue, description: RustBuffer.ByValue, textContent: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val base = dir(baseDir)
            val docId = str(id)
            val t = str(title)
            val data = byteArg(fileData)
            val mime = str(mimeType)
            val a = str(author)
            val d = str(description)
            // The string result goes back as bare UTF-8; on failure the empty default buffer is
            // returned instead.
            give(db(ptr).importDocument(base, docId, t, data, mime, a, d, arg(FfiConverterOptionalString, textContent)))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_get_document(ptr: Pointer?, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterOptionalTypeDocumentRow, db(ptr).getDocument(str(id))) }

    override fun uniffi_vault_native_fn_method_dbhandle_list_documents(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeDocumentRow, db(ptr).listDocuments()) }

    override fun uniffi_vault_native_fn_method_dbhandle_list_documents_filtered(ptr: Pointer?, limit: Long, offset: Long, collectionId: RustBuffer.ByValue, favoriteOnly: Byte, tagId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val collection = arg(FfiConverterOptionalString, collectionId)
            val tag = arg(FfiConverterOptionalString, tagId)
            // limit and offset are passed as given, and a nonzero favoriteOnly byte means true.
            give(FfiConverterSequenceTypeDocumentRow, db(ptr).listDocumentsFiltered(limit, offset, collection, favoriteOnly != 0.toByte(), tag))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_find_document_by_hash(ptr: Pointer?, hash: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterOptionalTypeDocumentRow, db(ptr).findDocumentByHash(str(hash))) }

    override fun uniffi_vault_native_fn_method_dbhandle_get_documents_for_tag(ptr: Pointer?, tagId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeDocumentRow, db(ptr).getDocumentsForTag(str(tagId))) }

    override fun uniffi_vault_native_fn_method_dbhandle_export_document_file(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val base = dir(baseDir)
            give(FfiConverterOptionalByteArray, db(ptr).exportDocumentFile(base, str(id)))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_delete_document(ptr: Pointer?, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) { db(ptr).deleteDocument(str(id)).byte() }

    override fun uniffi_vault_native_fn_method_dbhandle_delete_document_full(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val base = dir(baseDir)
            db(ptr).deleteDocumentFull(base, str(id)).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_update_document(ptr: Pointer?, id: RustBuffer.ByValue, title: RustBuffer.ByValue, isFavorite: Byte, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(id)
            // Any nonzero isFavorite byte counts as true.
            db(ptr).updateDocument(docId, str(title), isFavorite != 0.toByte()).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_update_document_title(ptr: Pointer?, id: RustBuffer.ByValue, newTitle: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(id)
            db(ptr).updateDocumentTitle(docId, str(newTitle)).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_update_document_full(ptr: Pointer?, id: RustBuffer.ByValue, title: RustBuffer.ByValue, author: RustBuffer.ByValue, description: RustBuffer.ByValue, collectionId: RustBuffer.ByValue, isFavorite: Byte, isConflict: Byte, conflictWith: RustBuffer.ByValue, currentPage: Int, readingPosition: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(id)
            val t = str(title)
            val a = str(author)
            val d = str(description)
            val collection = arg(FfiConverterOptionalString, collectionId)
            val conflict = arg(FfiConverterOptionalString, conflictWith)
            val position = arg(FfiConverterOptionalString, readingPosition)
            // The three optional strings are decoded first; both flags use the nonzero-is-true
            // rule, and currentPage is passed unchanged.
            db(ptr).updateDocumentFull(docId, t, a, d, collection, isFavorite != 0.toByte(), isConflict != 0.toByte(), conflict, currentPage, position).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_update_document_text_content(ptr: Pointer?, id: RustBuffer.ByValue, textContent: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(id)
            // A null textContent is passed through to updateDocumentTextContent.
            db(ptr).updateDocumentTextContent(docId, arg(FfiConverterOptionalString, textContent)).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_set_current_page(ptr: Pointer?, id: RustBuffer.ByValue, page: Int, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) { db(ptr).setCurrentPage(str(id), page).byte() }

    override fun uniffi_vault_native_fn_method_dbhandle_set_reading_position(ptr: Pointer?, id: RustBuffer.ByValue, position: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(id)
            db(ptr).setReadingPosition(docId, str(position)).byte()
        }

    // DbHandle: thumbnails

    override fun uniffi_vault_native_fn_method_dbhandle_store_thumbnail(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, data: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val base = dir(baseDir)
            val docId = str(id)
            // The thumbnail bytes are decoded after the directory and id.
            db(ptr).storeThumbnail(base, docId, byteArg(data))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_load_thumbnail(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val base = dir(baseDir)
            // A missing thumbnail comes back as an encoded None, which is distinct from the empty
            // default buffer returned on failure.
            give(FfiConverterOptionalByteArray, db(ptr).loadThumbnail(base, str(id)))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_generate_thumbnail_for_document(ptr: Pointer?, baseDir: RustBuffer.ByValue, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val base = dir(baseDir)
            // The boolean from generateThumbnailForDocument goes back as one byte.
            db(ptr).generateThumbnailForDocument(base, str(id)).byte()
        }

    // DbHandle: tags and collections

    override fun uniffi_vault_native_fn_method_dbhandle_add_tag(ptr: Pointer?, tag: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) { db(ptr).addTag(arg(FfiConverterTypeTagRow, tag)) }

    override fun uniffi_vault_native_fn_method_dbhandle_list_tags(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeTagRow, db(ptr).listTags()) }

    override fun uniffi_vault_native_fn_method_dbhandle_update_tag(ptr: Pointer?, id: RustBuffer.ByValue, name: RustBuffer.ByValue, color: Long, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val tagId = str(id)
            // color is a Long passed unchanged.
            db(ptr).updateTag(tagId, str(name), color).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_delete_tag(ptr: Pointer?, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) { db(ptr).deleteTag(str(id)).byte() }

    override fun uniffi_vault_native_fn_method_dbhandle_link_document_tag(ptr: Pointer?, documentId: RustBuffer.ByValue, tagId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) {
            val docId = str(documentId)
            db(ptr).linkDocumentTag(docId, str(tagId))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_unlink_document_tag(ptr: Pointer?, documentId: RustBuffer.ByValue, tagId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val docId = str(documentId)
            // The boolean from unlinkDocumentTag goes back as one byte.
            db(ptr).unlinkDocumentTag(docId, str(tagId)).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_get_tags_for_document(ptr: Pointer?, documentId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeTagRow, db(ptr).getTagsForDocument(str(documentId))) }

    override fun uniffi_vault_native_fn_method_dbhandle_add_collection(ptr: Pointer?, col: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) { db(ptr).addCollection(arg(FfiConverterTypeCollectionRow, col)) }

    override fun uniffi_vault_native_fn_method_dbhandle_get_collection(ptr: Pointer?, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterOptionalTypeCollectionRow, db(ptr).getCollection(str(id))) }

    override fun uniffi_vault_native_fn_method_dbhandle_list_collections(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeCollectionRow, db(ptr).listCollections()) }

    override fun uniffi_vault_native_fn_method_dbhandle_update_collection(ptr: Pointer?, id: RustBuffer.ByValue, name: RustBuffer.ByValue, icon: RustBuffer.ByValue, sortOrder: Int, parentId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) {
            val colId = str(id)
            val n = str(name)
            val i = str(icon)
            // parentId is optional; the other fields are bare strings plus an Int sort order.
            db(ptr).updateCollection(colId, n, i, sortOrder, arg(FfiConverterOptionalString, parentId)).byte()
        }

    override fun uniffi_vault_native_fn_method_dbhandle_delete_collection(ptr: Pointer?, id: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, no) { db(ptr).deleteCollection(str(id)).byte() }

    override fun uniffi_vault_native_fn_method_dbhandle_get_schema_version(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, 0L) { db(ptr).getSchemaVersion() }

    override fun uniffi_vault_native_fn_method_dbhandle_set_schema_version(ptr: Pointer?, version: Long, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) { db(ptr).setSchemaVersion(version) }

    // DbHandle: search

    override fun uniffi_vault_native_fn_method_dbhandle_rebuild_fts_index(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, Unit) { db(ptr).rebuildFtsIndex() }

    override fun uniffi_vault_native_fn_method_dbhandle_search_documents(ptr: Pointer?, query: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeFtsResult, db(ptr).searchDocuments(str(query))) }

    override fun uniffi_vault_native_fn_method_dbhandle_search_documents_with_snippet(ptr: Pointer?, query: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeFtsSnippetResult, db(ptr).searchDocumentsWithSnippet(str(query))) }

    override fun uniffi_vault_native_fn_method_dbhandle_search_documents_with_all_matches(ptr: Pointer?, query: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) { give(FfiConverterSequenceTypeMultiMatchResult, db(ptr).searchDocumentsWithAllMatches(str(query))) }

    override fun uniffi_vault_native_fn_method_dbhandle_search_in_document(ptr: Pointer?, documentId: RustBuffer.ByValue, query: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val docId = str(documentId)
            // The search is limited to one document and returns snippet results.
            give(FfiConverterSequenceTypeFtsSnippetResult, db(ptr).searchInDocument(docId, str(query)))
        }

    // DbHandle: backup merge

    override fun uniffi_vault_native_fn_method_dbhandle_merge_backup(ptr: Pointer?, baseDir: RustBuffer.ByValue, backupData: RustBuffer.ByValue, backupPassword: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val base = dir(baseDir)
            val data = byteArg(backupData)
            // mergeBackup gets the raw backup bytes and its password, and the counts go back as a
            // MergeStats record.
            give(FfiConverterTypeMergeStats, db(ptr).mergeBackup(base, data, str(backupPassword)))
        }

    override fun uniffi_vault_native_fn_method_dbhandle_merge_branch_a(ptr: Pointer?, backupDbPath: RustBuffer.ByValue, backupMasterKey: RustBuffer.ByValue, files: RustBuffer.ByValue, backupKey: RustBuffer.ByValue, localKey: RustBuffer.ByValue, filesDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none) {
            val path = str(backupDbPath)
            val master = byteArg(backupMasterKey)
            val f = arg(FfiConverterSequenceTypeKeyValue, files)
            val bk = arg(FfiConverterOptionalByteArray, backupKey)
            val lk = arg(FfiConverterOptionalByteArray, localKey)
            // The two optional keys are decoded separately, so either may be null.
            give(FfiConverterTypeMergeStats, db(ptr).mergeBranchA(path, master, f, bk, lk, dir(filesDir)))
        }

    // PdfHandle

    override fun uniffi_vault_native_fn_constructor_pdfhandle_open(path: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, noPointer, pdf = true) { register(VaultPdf(str(path))) }

    override fun uniffi_vault_native_fn_method_pdfhandle_page_count(ptr: Pointer?, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, 0, pdf = true) { pdf(ptr).pageCount() }

    override fun uniffi_vault_native_fn_method_pdfhandle_render_page(ptr: Pointer?, pageIndex: Int, targetWidth: Int, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none, pdf = true) { give(FfiConverterTypePdfPageRender, pdf(ptr).renderPage(pageIndex, targetWidth)) }

    override fun uniffi_vault_native_fn_method_pdfhandle_extract_text(ptr: Pointer?, pageIndex: Int, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none, pdf = true) { give(pdf(ptr).extractText(pageIndex)) }

    override fun uniffi_vault_native_fn_method_pdfhandle_metadata(ptr: Pointer?, key: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) =
        call(uniffi_out_err, none, pdf = true) { give(pdf(ptr).metadata(str(key))) }
}
