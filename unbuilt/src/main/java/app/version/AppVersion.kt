package app.version

/**
 * Passes its numbers straight to R5.a_2.
 */
class AppVersion(vararg numbers: Int) : R5.a_2(*numbers) {

    companion object {

        @JvmField
        val CURRENT = AppVersion(1, 0, 7)

        init {
            // An empty version is built here as well but not kept
            AppVersion()
        }
    }
}
