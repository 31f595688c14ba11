package uniffi.vault_native

/**
 * A marker class to disambiguate the no-pointer case to create an interface instance.
 * This marker is passed to the second constructor of an interface class
 * to avoid clashing with a constructor to make an interface out of a pointer.
 */
object NoPointer
