/*
 * Derives keys with Argon2id, seals and opens AES-256-GCM blobs, creates a new vault's key files
 * and builds or reads the encrypted backup archive. A password and a salt go through deriveKey to
 * a key that either unwraps the master key (unlockKeys) or seals a backup payload. seal and open
 * wrap encrypt and decrypt, which both get their Cipher from one helper that enforces the 32-byte
 * key. exportVaultDir gathers the key files, database and document tree and checks the password
 * before calling exportVault; importVault reverses exportVault, and restoreToLayout writes its
 * result back through writeFile. encode and decode move values to and from their FfiConverter wire
 * form, and decode refuses trailing bytes.
 */
package uniffi.vault_native

import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.SecureRandom
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Part of VaultNativeJvm, the JVM replacement of the missing native library: keys, AES-256-GCM, the
 * vault layout on disk and the backup archive.
 *
 * Layout: encryptionDir/{salt, master.key, kdf.params}, databaseDir/librecrate.db,
 * filesDir/documents/<id>.enc and filesDir/thumbnails/<id>.enc. A blob is nonce(12) || ciphertext || tag(16).
 * The master key is 32 random bytes, stored only wrapped (as a blob) under KEK = Argon2id(password, salt).
 * A backup is "LCBK" | version 1 | Argon2Params | saltLen | salt | nonce | AES-GCM(deflate(ImportedContents))
 * with the header as associated data, under a key derived from the backup password.
 */
internal object VaultCrypto {
    /**
     * Both the master key and every Argon2 output have this size; cipher rejects any other key
     * length.
     */
    const val KEY_LEN = 32
    /**
     * decrypt rejects any other IV size, and encrypt draws a fresh random nonce of this size on
     * every call.
     */
    private const val NONCE_LEN = 12
    /**
     * Passed to GCMParameterSpec in bits (16 * 8 = 128), so the smallest valid blob is 12 + 16 =
     * 28 bytes.
     */
    private const val TAG_LEN = 16
    const val SALT = "salt"
    const val MASTER_KEY = "master.key"
    const val KDF_PARAMS = "kdf.params"
    const val DB_NAME = "librecrate.db"
    /**
     * Used only when createVaultLayout makes a new vault, which also stores these values encoded
     * in kdf.params; later unlocks and exports read that file, not this constant.
     */
    val DEFAULT_PARAMS = Argon2Params(19456u, 2u, 1u, KEY_LEN)
    private val MAGIC = "LCBK".toByteArray(Charsets.US_ASCII)
    /**
     * 1 shl 30 = 1,073,741,824 bytes, the cap inflate enforces on a decompressed backup payload.
     */
    private const val MAX_INFLATED = 1L shl 30
    private val random = SecureRandom()

    fun randomBytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

    /**
     * The key length is checked before the JCE is touched, and the associated data is fed in at
     * init, before doFinal; decrypting needs the same aad or the tag check fails.
     */
    private fun cipher(mode: Int, key: ByteArray, nonce: ByteArray, aad: ByteArray?): Cipher {
        if (key.size != KEY_LEN) throw Exception.Crypto("key must be $KEY_LEN bytes, got ${key.size}")
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_LEN * 8, nonce))
            if (aad != null) updateAAD(aad)
        }
    }

    /**
     * The JCE GCM cipher appends the 16-byte tag to its output, so ciphertext is plaintext length
     * + 16.
     */
    fun encrypt(key: ByteArray, plain: ByteArray, aad: ByteArray? = null): EncryptedData {
        val nonce = randomBytes(NONCE_LEN)
        return EncryptedData(nonce, cipher(Cipher.ENCRYPT_MODE, key, nonce, aad).doFinal(plain))
    }

    /**
     * Size checks come first so malformed input raises InvalidData; a wrong key, altered bytes or
     * different aad all surface as AEADBadTagException and become AuthenticationFailed.
     */
    fun decrypt(key: ByteArray, data: EncryptedData, aad: ByteArray? = null): ByteArray {
        if (data.iv.size != NONCE_LEN) throw Exception.InvalidData("iv must be $NONCE_LEN bytes, got ${data.iv.size}")
        if (data.ciphertext.size < TAG_LEN) throw Exception.InvalidData("ciphertext shorter than its tag")
        return try {
            cipher(Cipher.DECRYPT_MODE, key, data.iv, aad).doFinal(data.ciphertext)
        } catch (e: AEADBadTagException) {
            throw Exception.AuthenticationFailed()
        }
    }

    // nonce || ciphertext || tag: document files, thumbnails, the wrapped master key and the key check.
    fun seal(key: ByteArray, plain: ByteArray): ByteArray = encrypt(key, plain).let { it.iv + it.ciphertext }

    /**
     * Splits at the nonce: a 60-byte blob gives nonce bytes 0..11 and 48 bytes of ciphertext with
     * tag, which opens to 32 plaintext bytes.
     */
    fun open(key: ByteArray, blob: ByteArray): ByteArray {
        if (blob.size < NONCE_LEN + TAG_LEN) throw Exception.InvalidData("encrypted blob too short")
        return decrypt(key, EncryptedData(blob.copyOf(NONCE_LEN), blob.copyOfRange(NONCE_LEN, blob.size)))
    }

    /**
     * The output is always KEY_LEN bytes whatever params.hashLength says; exportVault and
     * importVault check hashLength themselves.
     */
    fun deriveKey(password: String, salt: ByteArray, params: Argon2Params): ByteArray {
        val m = params.memoryCost.toLong()
        val t = params.iterations.toLong()
        val p = params.parallelism.toLong()
        // memoryCost is in KiB and must be at least 8 per lane, so parallelism 4 needs at least 32
        // KiB; parallelism is limited to 1..16.
        if (t < 1 || p < 1 || p > 16 || m < 8 * p) throw Exception.InvalidKdfParameters("m=$m t=$t p=$p")
        // 1,048,576 KiB is 1 GiB, the most memory a stored or archived parameter set may ask for.
        if (m > 1_048_576) throw Exception.ResourceLimit("Argon2 memory cost $m KiB is above 1 GiB")
        if (salt.size < 8) throw Exception.Kdf("salt must be at least 8 bytes, got ${salt.size}")
        val generator = Argon2BytesGenerator()
        generator.init(
            Argon2Parameters.Builder(Argon2Parameters.ARGON2_id)
                .withVersion(Argon2Parameters.ARGON2_VERSION_13)
                .withSalt(salt)
                .withMemoryAsKB(m.toInt())
                .withIterations(t.toInt())
                .withParallelism(p.toInt())
                .build()
        )
        // The password is taken as its UTF-8 bytes, so the same text always yields the same key
        // for a given salt and params.
        return ByteArray(KEY_LEN).also { generator.generateBytes(password.toByteArray(Charsets.UTF_8), it) }
    }

    /** The master key held by the key files [SALT], [MASTER_KEY] and [KDF_PARAMS], unwrapped with [password]. */
    fun unlockKeys(keys: Map<String, ByteArray>, password: String): ByteArray {
        val salt = keys[SALT] ?: throw Exception.MissingKey("no $SALT")
        val wrapped = keys[MASTER_KEY] ?: throw Exception.MissingKey("no $MASTER_KEY")
        val params = keys[KDF_PARAMS] ?: throw Exception.MissingKey("no $KDF_PARAMS")
        // A wrong password does not fail in deriveKey; it fails here when open meets a bad tag on
        // the wrapped key and throws AuthenticationFailed.
        return open(deriveKey(password, salt, decode(FfiConverterTypeArgon2Params, params)), wrapped)
    }

    /**
     * Refuses only when master.key exists, and master.key is written last, so a run stopped after
     * salt or kdf.params can be repeated; the raw master key is returned for the caller to open
     * the database.
     */
    fun createVaultLayout(dir: File, password: String): ByteArray {
        if (File(dir, MASTER_KEY).exists()) throw Exception.InvalidData("a vault already exists in $dir")
        val salt = randomBytes(16)
        val master = randomBytes(KEY_LEN)
        val kek = deriveKey(password, salt, DEFAULT_PARAMS)
        writeFile(File(dir, SALT), salt)
        writeFile(File(dir, KDF_PARAMS), encode(FfiConverterTypeArgon2Params, DEFAULT_PARAMS))
        writeFile(File(dir, MASTER_KEY), seal(kek, master))
        return master
    }

    /**
     * Entry names are checked before the costly key derivation, so a bad path fails fast and no
     * archive is built with it.
     */
    fun exportVault(files: List<KeyValue>, dbFile: ByteArray?, password: String, keys: List<KeyValue>, params: Argon2Params): ByteArray {
        if (params.hashLength != KEY_LEN) throw Exception.InvalidKdfParameters("hash length must be $KEY_LEN")
        keys.forEach { checkName(it.key, nested = false) }
        files.forEach { checkName(it.key, nested = true) }
        val salt = randomBytes(16)
        val key = deriveKey(password, salt, params)
        // The salt length goes out as one byte (16 here); this whole header is the GCM associated
        // data, so altering the params or salt in an archive fails the tag.
        val header = MAGIC + byteArrayOf(1) + encode(FfiConverterTypeArgon2Params, params) + byteArrayOf(salt.size.toByte()) + salt
        // Compression runs before encryption, since ciphertext does not compress.
        val payload = deflate(encode(FfiConverterTypeImportedContents, ImportedContents(keys, dbFile, files)))
        val sealed = encrypt(key, payload, header)
        // Archive = header, then the 12-byte nonce, then ciphertext with its tag.
        return header + sealed.iv + sealed.ciphertext
    }

    fun importVault(data: ByteArray, password: String): ImportedContents {
        // Needs at least 4 + 18 = 22 bytes and the magic prefix before any parsing.
        if (data.size < MAGIC.size + 18 || !data.copyOf(MAGIC.size).contentEquals(MAGIC)) throw Exception.Format("not a backup archive")
        // A wrapped buffer keeps absolute positions in data, so buf.position() later counts from
        // data[0] and the header copy includes the magic.
        val buf = ByteBuffer.wrap(data, MAGIC.size, data.size - MAGIC.size)
        if (buf.get() != 1.toByte()) throw Exception.Format("unsupported backup version")
        val params = FfiConverterTypeArgon2Params.read(buf)
        // The length byte is read unsigned, so a salt has 0..255 bytes; deriveKey later refuses
        // fewer than 8.
        val salt = ByteArray(buf.get().toInt() and 0xff)
        // Checks that the salt, a nonce and a tag all fit before any bytes are read into them.
        if (buf.remaining() < salt.size + NONCE_LEN + TAG_LEN) throw Exception.Format("truncated backup archive")
        buf.get(salt)
        val header = data.copyOf(buf.position())
        val nonce = ByteArray(NONCE_LEN).also { buf.get(it) }
        val ciphertext = ByteArray(buf.remaining()).also { buf.get(it) }
        if (params.hashLength != KEY_LEN) throw Exception.InvalidKdfParameters("hash length must be $KEY_LEN")
        val plain = decrypt(deriveKey(password, salt, params), EncryptedData(nonce, ciphertext), header)
        // Decompression starts only after the tag has authenticated the payload, and decode
        // refuses trailing bytes.
        val contents = decode(FfiConverterTypeImportedContents, inflate(plain))
        // Names are checked again because restoreToLayout turns them into file paths.
        contents.keys.forEach { checkName(it.key, nested = false) }
        contents.files.forEach { checkName(it.key, nested = true) }
        return contents
    }

    /**
     * Key files are sorted by name and document files by path, so the archive order does not
     * depend on directory listing order.
     */
    fun exportVaultDir(encryptionDir: File, databaseDir: File, filesDir: File, password: String): ByteArray {
        val keys = encryptionDir.listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }.map { KeyValue(it.name, it.readBytes()) }
        val keyMap = keys.associate { it.key to it.value }
        // The unwrapped key is discarded; the call only makes a wrong password fail before any
        // document is read.
        unlockKeys(keyMap, password)
        val dbFile = File(databaseDir, DB_NAME).takeIf { it.isFile }?.readBytes()
        val files = listOf("documents", "thumbnails").flatMap { sub ->
            File(filesDir, sub).walkTopDown().filter { it.isFile }.sortedBy { it.path }
                .map { KeyValue(it.relativeTo(filesDir).invariantSeparatorsPath, it.readBytes()) }.toList()
        }
        // getValue cannot miss here, since unlockKeys has already required kdf.params; the backup
        // reuses the vault's own Argon2 parameters.
        return exportVault(files, dbFile, password, keys, decode(FfiConverterTypeArgon2Params, keyMap.getValue(KDF_PARAMS)))
    }

    /**
     * Names are rechecked because contents may not come from importVault; key files are written
     * first, then the database, then documents and thumbnails.
     */
    fun restoreToLayout(contents: ImportedContents, dbData: ByteArray, encryptionDir: File, databaseDir: File, filesDir: File) {
        contents.keys.forEach { checkName(it.key, nested = false) }
        contents.files.forEach { checkName(it.key, nested = true) }
        contents.keys.forEach { writeFile(File(encryptionDir, it.key), it.value) }
        // Leftover -wal, -shm or -journal files are removed so SQLite does not apply them to the
        // replaced database file.
        listOf("-wal", "-shm", "-journal").forEach { File(databaseDir, DB_NAME + it).delete() }
        writeFile(File(databaseDir, DB_NAME), dbData)
        contents.files.forEach { writeFile(File(filesDir, it.key), it.value) }
    }

    /**
     * Examples: "documents/a.enc" passes when nested; "a/../b", "/a" (empty first part) and "a//b"
     * fail; with nested false, "salt" passes and "x/y" fails.
     */
    fun checkName(name: String, nested: Boolean) {
        val parts = name.split('/')
        if (name.isEmpty() || '\\' in name || '\u0000' in name || (!nested && parts.size > 1) ||
            parts.any { it.isEmpty() || it == "." || it == ".." }
        ) throw Exception.InvalidArchivePath(name)
    }

    // Written to a temporary file first, then moved over the target.
    fun writeFile(file: File, bytes: ByteArray) {
        // The temporary file sits in the target's directory, which ATOMIC_MOVE needs; readers see
        // the old bytes or the new ones, never a partial write.
        file.parentFile?.mkdirs()
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeBytes(bytes)
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }

    /**
     * Level 6 compression, drained in 64 KiB chunks until the deflater reports the end of its
     * stream.
     */
    private fun deflate(bytes: ByteArray): ByteArray {
        val deflater = Deflater(6)
        try {
            deflater.setInput(bytes)
            deflater.finish()
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(64 * 1024)
            while (!deflater.finished()) out.write(chunk, 0, deflater.deflate(chunk))
            return out.toByteArray()
        } finally {
            deflater.end()
        }
    }

    /**
     * Returning 0 bytes while needing input means the data ended before the stream did, and a
     * preset dictionary is not supported; the size cap is checked before each write, and end()
     * always frees the inflater's native memory.
     */
    private fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater()
        try {
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(64 * 1024)
            while (!inflater.finished()) {
                val n = inflater.inflate(chunk)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw Exception.Compression("truncated deflate stream")
                if (out.size() + n > MAX_INFLATED) throw Exception.ResourceLimit("backup content is above 1 GiB")
                out.write(chunk, 0, n)
            }
            return out.toByteArray()
        } catch (e: DataFormatException) {
            throw Exception.Compression(e.message ?: "bad deflate stream")
        } finally {
            inflater.end()
        }
    }
}

/** A value in its wire form, without a RustBuffer. */
internal fun <T> encode(conv: FfiConverter<T, *>, value: T): ByteArray {
    // allocationSize may be larger than what write produces, so the array is cut at the buffer's
    // final position.
    val buf = ByteBuffer.allocate(conv.allocationSize(value).toInt())
    conv.write(value, buf)
    return buf.array().copyOf(buf.position())
}

/**
 * Truncated input and negative length prefixes become InvalidData, and bytes left after the value
 * are refused, so the value must fill the array exactly.
 */
internal fun <T> decode(conv: FfiConverter<T, *>, bytes: ByteArray): T {
    val buf = ByteBuffer.wrap(bytes)
    val value = try {
        conv.read(buf)
    } catch (e: BufferUnderflowException) {
        throw Exception.InvalidData("truncated data")
    } catch (e: NegativeArraySizeException) {
        throw Exception.InvalidData("negative length")
    }
    if (buf.hasRemaining()) throw Exception.InvalidData("junk remaining after the value")
    return value
}
