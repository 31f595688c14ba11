/*
 * Exposes the vault_native native library to Kotlin through JNA, one wrapper per exported
 * operation: key generation and derivation, key wrapping, byte encryption, vault export and
 * import, and restoring contents into directory layouts. Each wrapper lowers its Kotlin arguments,
 * calls the matching UniffiLib symbol with a fresh UniffiRustCallStatus, and checks that status
 * before lifting any result. A status of error or unexpected error is turned into a thrown
 * exception before any lifting happens. The library name is resolved through findLibraryName.
 * uniffiCheckContractApiVersion and uniffiCheckApiChecksums compare what the loaded library
 * reports against constants held here. The trailing helpers handle the opposite direction, where
 * native code calls into Kotlin and exceptions must be written back into a status.
 */
package uniffi.vault_native

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * No result is lifted here, so the function's type is inferred from the native call. Failures
 * surface as whatever Exception.ErrorHandler lifts from the status buffer. It takes the same
 * ImportedContents type that importVault returns, plus a password and the three directory paths.
 */
fun branchBFreshInstall(`contents`: ImportedContents, `password`: kotlin.String, `dbData`: kotlin.ByteArray, `encryptionDir`: kotlin.String, `databaseDir`: kotlin.String, `filesDir`: kotlin.String) =
    
    uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_vault_native_fn_func_branch_b_fresh_install(
        FfiConverterTypeImportedContents.lower(`contents`),
        FfiConverterString.lower(`password`),
        FfiConverterByteArray.lower(`dbData`),
        FfiConverterString.lower(`encryptionDir`),
        FfiConverterString.lower(`databaseDir`),
        FfiConverterString.lower(`filesDir`),
        _status
    )
        }

/**
 * The returned bytes are lifted only after the status check passes. On error the native return
 * value is dropped and the exception is thrown instead.
 */
fun createVaultLayout(`dir`: kotlin.String, `password`: kotlin.String): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_create_vault_layout(
                FfiConverterString.lower(`dir`),
                FfiConverterString.lower(`password`),
                _status
            )
        }
    )
}

/**
 * Takes the EncryptedData type that encryptBytes returns, so the two can round-trip given the same
 * key. A failure reported by the native side throws rather than returning partial bytes.
 */
fun decryptBytes(`data`: EncryptedData, `key`: kotlin.ByteArray): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_decrypt_bytes(
                FfiConverterTypeEncryptedData.lower(`data`),
                FfiConverterByteArray.lower(`key`),
                _status
            )
        }
    )
}

/**
 * Argument order is wrappedKey, password, salt, followed by the three cost parameters.
 * verifyPassword takes the same values in a different order (password, salt, wrappedKey), so
 * swapping call sites needs care.
 */
fun deriveBackupMasterKey(`wrappedKey`: kotlin.ByteArray, `password`: kotlin.String, `salt`: kotlin.ByteArray, `memoryCost`: kotlin.UInt, `iterations`: kotlin.UInt, `parallelism`: kotlin.UInt): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_derive_backup_master_key(
                FfiConverterByteArray.lower(`wrappedKey`),
                FfiConverterString.lower(`password`),
                FfiConverterByteArray.lower(`salt`),
                FfiConverterUInt.lower(`memoryCost`),
                FfiConverterUInt.lower(`iterations`),
                FfiConverterUInt.lower(`parallelism`),
                _status
            )
        }
    )
}

/**
 * The three UInt cost values are lowered unchanged. The same password, salt and cost values must
 * be supplied again to reproduce a given key.
 */
fun deriveKey(`password`: kotlin.String, `salt`: kotlin.ByteArray, `memoryCost`: kotlin.UInt, `iterations`: kotlin.UInt, `parallelism`: kotlin.UInt): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_derive_key(
                FfiConverterString.lower(`password`),
                FfiConverterByteArray.lower(`salt`),
                FfiConverterUInt.lower(`memoryCost`),
                FfiConverterUInt.lower(`iterations`),
                FfiConverterUInt.lower(`parallelism`),
                _status
            )
        }
    )
}

/**
 * Returns an EncryptedData record rather than raw bytes. Callers keep the whole record to pass
 * back into decryptBytes.
 */
fun encryptBytes(`data`: kotlin.ByteArray, `key`: kotlin.ByteArray): EncryptedData {
    return FfiConverterTypeEncryptedData.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_encrypt_bytes(
                FfiConverterByteArray.lower(`data`),
                FfiConverterByteArray.lower(`key`),
                _status
            )
        }
    )
}

/**
 * A null dbFile is lowered through the optional converter, so it reaches the native side as an
 * absent value rather than an empty array. files and keys are both sequences of KeyValue, and
 * kdfParams is a single Argon2Params record.
 */
fun exportVault(`files`: List<KeyValue>, `dbFile`: kotlin.ByteArray?, `vaultPassword`: kotlin.String, `keys`: List<KeyValue>, `kdfParams`: Argon2Params): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_export_vault(
                FfiConverterSequenceTypeKeyValue.lower(`files`),
                FfiConverterOptionalByteArray.lower(`dbFile`),
                FfiConverterString.lower(`vaultPassword`),
                FfiConverterSequenceTypeKeyValue.lower(`keys`),
                FfiConverterTypeArgon2Params.lower(`kdfParams`),
                _status
            )
        }
    )
}

/**
 * Works from the three directory paths rather than from in-memory file lists as exportVault does.
 * It returns the resulting bytes.
 */
fun exportVaultDir(`encryptionDir`: kotlin.String, `databaseDir`: kotlin.String, `filesDir`: kotlin.String, `vaultPassword`: kotlin.String): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_export_vault_dir(
                FfiConverterString.lower(`encryptionDir`),
                FfiConverterString.lower(`databaseDir`),
                FfiConverterString.lower(`filesDir`),
                FfiConverterString.lower(`vaultPassword`),
                _status
            )
        }
    )
}

/**
 * Uses uniffiRustCall, so a status of UNIFFI_CALL_ERROR is handled by
 * UniffiNullRustCallStatusErrorHandler rather than Exception.ErrorHandler. An unexpected error
 * still becomes InternalException.
 */
fun generateAesKey(): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_generate_aes_key(_status)
        }
    )
}

/**
 * Same call path as generateAesKey: no arguments besides the status, and the null error handler.
 */
fun generateMasterKey(): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_generate_master_key(_status)
        }
    )
}

/**
 * Same call path as generateAesKey. The resulting bytes are suited for the salt parameter of
 * deriveKey, deriveBackupMasterKey and verifyPassword.
 */
fun generateSalt(): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_generate_salt(_status)
        }
    )
}

/**
 * Lifts the native result into ImportedContents only after the status check, so a wrong password
 * or bad data surfaces as a thrown exception.
 */
fun importVault(`vaultData`: kotlin.ByteArray, `vaultPassword`: kotlin.String): ImportedContents {
    return FfiConverterTypeImportedContents.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_import_vault(
                FfiConverterByteArray.lower(`vaultData`),
                FfiConverterString.lower(`vaultPassword`),
                _status
            )
        }
    )
}

/**
 * Like branchBFreshInstall, this is an expression body with no lifting, so its type follows the
 * native call. The backup bytes and password are lowered first, then the three directory paths.
 */
fun restoreBackupToDir(`backupData`: kotlin.ByteArray, `vaultPassword`: kotlin.String, `encryptionDir`: kotlin.String, `databaseDir`: kotlin.String, `filesDir`: kotlin.String) =
    uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_func_restore_backup_to_dir(
            FfiConverterByteArray.lower(`backupData`),
            FfiConverterString.lower(`vaultPassword`),
            FfiConverterString.lower(`encryptionDir`),
            FfiConverterString.lower(`databaseDir`),
            FfiConverterString.lower(`filesDir`),
            _status
        )
    }

/**
 * Unlike branchBFreshInstall, no password is passed; only the contents, database bytes and
 * directory paths are lowered.
 */
fun restoreToLayout(`contents`: ImportedContents, `dbData`: kotlin.ByteArray, `encryptionDir`: kotlin.String, `databaseDir`: kotlin.String, `filesDir`: kotlin.String) =
    uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_func_restore_to_layout(
            FfiConverterTypeImportedContents.lower(`contents`),
            FfiConverterByteArray.lower(`dbData`),
            FfiConverterString.lower(`encryptionDir`),
            FfiConverterString.lower(`databaseDir`),
            FfiConverterString.lower(`filesDir`),
            _status
        )
    }

/**
 * The key-encryption key is the second argument here but the first in wrapKey, so keep the order
 * straight when pairing the two.
 */
fun unwrapKey(`wrapped`: kotlin.ByteArray, `kek`: kotlin.ByteArray): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_unwrap_key(
                FfiConverterByteArray.lower(`wrapped`),
                FfiConverterByteArray.lower(`kek`),
                _status
            )
        }
    )
}

/**
 * Uses uniffiRustCall with the null error handler instead of Exception.ErrorHandler, and lifts a
 * Boolean. Only an unexpected error is certain to throw InternalException here.
 */
fun verifyPassword(`password`: kotlin.String, `salt`: kotlin.ByteArray, `wrappedKey`: kotlin.ByteArray, `memoryCost`: kotlin.UInt, `iterations`: kotlin.UInt, `parallelism`: kotlin.UInt): kotlin.Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_verify_password(
                FfiConverterString.lower(`password`),
                FfiConverterByteArray.lower(`salt`),
                FfiConverterByteArray.lower(`wrappedKey`),
                FfiConverterUInt.lower(`memoryCost`),
                FfiConverterUInt.lower(`iterations`),
                FfiConverterUInt.lower(`parallelism`),
                _status
            )
        }
    )
}

/**
 * kek comes first and plaintext second. The wrapped bytes returned are what unwrapKey takes as its
 * first argument.
 */
fun wrapKey(`kek`: kotlin.ByteArray, `plaintext`: kotlin.ByteArray): kotlin.ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(Exception.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_func_wrap_key(
                FfiConverterByteArray.lower(`kek`),
                FfiConverterByteArray.lower(`plaintext`),
                _status
            )
        }
    )
}

/**
 * Synchronized, so concurrent loaders read the system property one at a time.
 */
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // For componentName "vault_native" the property read is
    // uniffi.component.vault_native.libraryOverride. Setting it to a name or path makes JNA load
    // that instead.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // The default name is used regardless of componentName. JNA maps it to the platform file name,
    // for example libvault_native.so on Linux.
    return "vault_native"
  
}

/**
 * Reified so that Lib::class.java is available at runtime for JNA to build the interface proxy.
 */
private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    // Native.load throws if the library cannot be found or loaded, so any override must point at a
    // loadable file.
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

// Uses java.lang.ref.Cleaner when the runtime has it, otherwise falls back to the JNA cleaner
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        // Only the lookup matters. If the class exists, the JDK cleaner is used; a
        // ClassNotFoundException on runtimes without it routes to the catch.
        Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        // Fallback for runtimes where java.lang.ref.Cleaner cannot be found.
        UniffiJnaCleaner()
    }

/**
 * Must run against the loaded library before any other calls. A mismatch means the native side
 * follows a different calling contract than these bindings.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 26
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_vault_native_uniffi_contract_version()
    // The check is exact equality, so a library reporting either a lower or a higher version is
    // rejected.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Each native checksum function returns a Short, and the first mismatch throws, leaving later
 * entries unchecked. Constants above 32767 wrap when converted. For example, 38037.toShort() is
 * 38037 − 65536 = −27499, which is the value the native side must return.
 */
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // The first block covers the top-level functions wrapped above, in alphabetical order.
    if (lib.uniffi_vault_native_checksum_func_branch_b_fresh_install() != 13568.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Example of the wrap: this comparison succeeds only when the native call returns −27499.
    if (lib.uniffi_vault_native_checksum_func_create_vault_layout() != 38037.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_decrypt_bytes() != 20298.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_derive_backup_master_key() != 42465.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_derive_key() != 58950.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_encrypt_bytes() != 15788.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_export_vault() != 4909.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_export_vault_dir() != 26864.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_generate_aes_key() != 19738.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_generate_master_key() != 48509.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_generate_salt() != 64462.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_import_vault() != 53338.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_restore_backup_to_dir() != 921.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_restore_to_layout() != 47863.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_unwrap_key() != 43423.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_verify_password() != 59866.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_func_wrap_key() != 53197.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here the checks cover DbHandle methods, whose wrappers live elsewhere in the package. A
    // stale library for those methods fails here as well.
    if (lib.uniffi_vault_native_checksum_method_dbhandle_add_collection() != 2314.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_add_document() != 42316.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_add_document_full() != 8308.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_add_tag() != 18374.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_delete_collection() != 19051.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_delete_document() != 64482.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_delete_document_full() != 62166.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_delete_tag() != 32.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_export_document_file() != 53251.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_find_document_by_hash() != 54826.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_generate_thumbnail_for_document() != 50812.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_get_collection() != 17479.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_get_document() != 4400.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_get_documents_for_tag() != 18086.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_get_schema_version() != 42556.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_get_tags_for_document() != 55677.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_import_document() != 60418.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_link_document_tag() != 23318.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_list_collections() != 1832.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_list_documents() != 14668.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_list_documents_filtered() != 16437.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_list_tags() != 51459.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_load_thumbnail() != 28848.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_merge_backup() != 46135.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_merge_branch_a() != 58500.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_rebuild_fts_index() != 27281.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_search_documents() != 21815.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_search_documents_with_all_matches() != 63668.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_search_documents_with_snippet() != 26930.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_search_in_document() != 63327.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_set_current_page() != 51952.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_set_reading_position() != 19820.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_set_schema_version() != 45338.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_store_thumbnail() != 65019.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_unlink_document_tag() != 10462.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_collection() != 5389.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_document() != 32996.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_document_full() != 18313.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_document_text_content() != 23458.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_document_title() != 13921.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_dbhandle_update_tag() != 52549.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // PdfHandle methods are checked next, before the constructors.
    if (lib.uniffi_vault_native_checksum_method_pdfhandle_extract_text() != 57583.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_pdfhandle_metadata() != 31684.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_pdfhandle_page_count() != 3574.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_method_pdfhandle_render_page() != 54569.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constructor checksums come last: three for DbHandle and one for PdfHandle.
    if (lib.uniffi_vault_native_checksum_constructor_dbhandle_create_encrypted() != 64426.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_constructor_dbhandle_open_encrypted() != 48980.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_constructor_dbhandle_open_plain() != 24477.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_vault_native_checksum_constructor_pdfhandle_open() != 16105.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Mirrors Kotlin's Closeable.use for Disposable values, including null ones.
 */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
inline fun <T : Disposable?, R> T.use(block: (T) -> R): R {
    // The contract tells the compiler the block runs exactly once. This lets callers initialize a
    // val inside it.
    kotlin.contracts.contract {
        callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
    }
    // The block's result or exception propagates unchanged. destroy runs afterwards in every case.
    try {
        return block(this)
    } finally {
        // A null receiver skips destroy but still runs the block with null. Any Throwable from
        // destroy is dropped so it cannot replace the block's own outcome.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }
}

/**
 * The three status codes must match the values the native side writes into
 * UniffiRustCallStatus.code.
 */
internal const val UNIFFI_CALL_SUCCESS: Byte = 0
internal const val UNIFFI_CALL_ERROR: Byte = 1
internal const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2

/**
 * Creates a fresh status per call, so no state carries over between calls or threads.
 */
internal inline fun<U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    // The native return value is captured first. If the status then reports a failure, this value
    // is discarded.
    val return_value = callback(status)
    // The null handler is used because these calls declare no error type to lift.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    return return_value
}

/**
 * Identical to uniffiRustCall except that UNIFFI_CALL_ERROR is lifted by the supplied handler into
 * its exception type E.
 */
internal inline fun<U, E : kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val return_value = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return return_value
}

/**
 * Maps the status code to a return or a throw. Only UNIFFI_CALL_SUCCESS returns normally.
 */
internal fun<E : kotlin.Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    when (status.code) {
        UNIFFI_CALL_SUCCESS -> return
        // The error buffer carries the serialized error, and the handler decides which exception
        // to build from it.
        UNIFFI_CALL_ERROR -> throw errorHandler.lift(status.error_buf)
        // A non-empty buffer is lifted as a string message. An empty one yields the fixed text
        // "Rust panic".
        UNIFFI_CALL_UNEXPECTED_ERROR -> {
            // When the rust code sees a panic, it tries to construct a RustBuffer
            // with the message.  But if that code panics, then it just sends back
            // an empty buffer.
            if (status.error_buf.len > 0) {
                // The message comes from the native side as a string, so InternalException carries
                // its text.
                throw InternalException(FfiConverterString.lift(status.error_buf))
            } else {
                // Reached when the native side could not build a message, per the note above.
                throw InternalException("Rust panic")
            }
        }
        else -> throw InternalException("Unknown rust call status: $status.code")
    }
}

// Runs a foreign callback and reports any exception back through the call status
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    // On success only writeReturn runs, and the status is left as the caller set it.
    try {
        // makeCall runs first and its result goes straight to writeReturn. If makeCall throws,
        // writeReturn is never called.
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // Every caught kotlin.Exception is reported as unexpected. Throwables that are not
        // Exceptions are not caught here and propagate.
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        // The exception's toString is lowered as a string, matching how uniffiCheckCallStatus
        // reads unexpected-error buffers in the other direction.
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}

/**
 * E is reified so that the runtime check e is E can work. Exceptions of that type become declared
 * errors, and everything else is unexpected.
 */
internal inline fun <T, reified E: Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue
) {
    // Success handling is the same as in uniffiTraitInterfaceCall: the status is only written on
    // failure.
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // lowerError only runs for exceptions of type E. Its buffer is what the native side lifts
        // as a declared error.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            // Exceptions not matching E fall back to the same string reporting used in
            // uniffiTraitInterfaceCall.
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}
