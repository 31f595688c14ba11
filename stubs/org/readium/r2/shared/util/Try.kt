// Small stand-in for Readium's Try, written from the app's caller (PublicationOpenerTask): a success or a failure, matched with `is`, plus getOrElse.
package org.readium.r2.shared.util

/**
 * Readium's Try also has map and getOrNull.
 */
sealed class Try<out S, out F> {
    class Success<out S>(val value: S) : Try<S, Nothing>()
    class Failure<out F>(val value: F) : Try<Nothing, F>()
}

inline fun <S, F> Try<S, F>.getOrElse(onFailure: (F) -> S): S = when (this) {
    is Try.Success -> value
    is Try.Failure -> onFailure(value)
}
