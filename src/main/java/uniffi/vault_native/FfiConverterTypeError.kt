package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * Converter for Exception. The wire form is an Int variant tag from 1 to 12, then that variant's
 * string field if it has one. read, write and allocationSize must use the same tag numbers and
 * field order.
 */
public object FfiConverterTypeError : FfiConverterRustBuffer<Exception>{
    override fun read(buf: ByteBuffer): Exception {
        // The tag is read before any field. A tag outside 1 to 12 throws RuntimeException rather
        // than returning a value, so tag numbers must stay in step with the other side of the
        // boundary.
        return when(buf.getInt()) {
            1 -> Exception.Crypto(
                FfiConverterString.read(buf),
                )
            2 -> Exception.Format(
                FfiConverterString.read(buf),
                )
            3 -> Exception.Kdf(
                FfiConverterString.read(buf),
                )
            4 -> Exception.Database(
                FfiConverterString.read(buf),
                )
            5 -> Exception.Io(
                FfiConverterString.read(buf),
                )
            6 -> Exception.InvalidData(
                FfiConverterString.read(buf),
                )
            // AuthenticationFailed has no field, so nothing after its tag is read. Adding a field
            // here also means changing the write and allocationSize branches.
            7 -> Exception.AuthenticationFailed()
            8 -> Exception.MissingKey(
                FfiConverterString.read(buf),
                )
            9 -> Exception.Compression(
                FfiConverterString.read(buf),
                )
            10 -> Exception.InvalidKdfParameters(
                FfiConverterString.read(buf),
                )
            11 -> Exception.InvalidArchivePath(
                FfiConverterString.read(buf),
                )
            12 -> Exception.ResourceLimit(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * The size is 4 bytes for the Int tag plus whatever FfiConverterString reports for v1.
     * AuthenticationFailed is exactly 4. The result must equal the bytes write produces, or the
     * buffer is sized wrong.
     */
    override fun allocationSize(value: Exception) = when(value) {
        is Exception.Crypto -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.Format -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.Kdf -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.Database -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.Io -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.InvalidData -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.AuthenticationFailed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is Exception.MissingKey -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.Compression -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.InvalidKdfParameters -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.InvalidArchivePath -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is Exception.ResourceLimit -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * Each branch writes the same tag that read maps back to the same class. The buffer must
     * already hold at least allocationSize(value) bytes of free space.
     */
    override fun write(value: Exception, buf: ByteBuffer) {
        when(value) {
            is Exception.Crypto -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Format -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Kdf -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Database -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Io -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.InvalidData -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.AuthenticationFailed -> {
                // Only the tag is written, which matches the bare 4UL in allocationSize and the
                // no-field read of tag 7.
                buf.putInt(7)
                Unit
            }
            is Exception.MissingKey -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Compression -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.InvalidKdfParameters -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.InvalidArchivePath -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.ResourceLimit -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
