/*
 * Subclasses BinaryVersion without adding behaviour; its companion exposes CURRENT, version 1, 0,
 * 7, as a static field created when the companion initialises.
 */
package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

/**
 * Passes its numbers straight to BinaryVersion.
 */
class BuiltInsBinaryVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {

        @JvmField
        val CURRENT = BuiltInsBinaryVersion(1, 0, 7)

        init {
            // An empty version is built here as well but not kept
            BuiltInsBinaryVersion()
        }
    }
}
