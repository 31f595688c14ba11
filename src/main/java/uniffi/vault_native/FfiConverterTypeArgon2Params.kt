/*
 * Converts Argon2Params to and from bytes by placing its four fields back to back, with no length
 * prefix or tags, so read and write must keep the same field order.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeArgon2Params: FfiConverterRustBuffer<Argon2Params> {
    override fun read(buf: ByteBuffer): Argon2Params {
        // Fields are read in the order write emits them: three unsigned values, then hashLength as
        // a signed Int.
        return Argon2Params(
            memoryCost = FfiConverterUInt.read(buf),
            iterations = FfiConverterUInt.read(buf),
            parallelism = FfiConverterUInt.read(buf),
            hashLength = FfiConverterInt.read(buf),
        )
    }

    /**
     * The total is the sum of the four field sizes, which matches what write produces.
     */
    override fun allocationSize(value: Argon2Params): ULong = (
            FfiConverterUInt.allocationSize(value.memoryCost)
                    + FfiConverterUInt.allocationSize(value.iterations)
                    + FfiConverterUInt.allocationSize(value.parallelism)
                    + FfiConverterInt.allocationSize(value.hashLength)
            )

    override fun write(value: Argon2Params, buf: ByteBuffer) {
            FfiConverterUInt.write(value.memoryCost, buf)
            FfiConverterUInt.write(value.iterations, buf)
            FfiConverterUInt.write(value.parallelism, buf)
            FfiConverterInt.write(value.hashLength, buf)
    }
}
