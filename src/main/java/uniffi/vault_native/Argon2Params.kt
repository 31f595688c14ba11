/*
 * Groups Argon2 cost settings as mutable fields in one value.
 */
package uniffi.vault_native

data class Argon2Params (
    var memoryCost: kotlin.UInt, var iterations: kotlin.UInt, var parallelism: kotlin.UInt, var hashLength: kotlin.Int
) {
    companion object    
}
