package app.error

/**
 * Keeps the list of missing field names; the cause, if given, must be another
 * MissingFieldException.
 */
class MissingFieldException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldException?
) : kotlinx.serialization.SerializationException(message, cause)
