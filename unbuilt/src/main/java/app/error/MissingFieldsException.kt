package app.error

/**
 * Keeps the list of missing field names; the cause, if given, must be another
 * MissingFieldsException.
 */
class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : J6.a_2(message, cause)
