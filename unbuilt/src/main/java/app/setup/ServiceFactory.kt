/*
 * Each invoke runs a constructor, so every call returns a new service object built from the
 * application's repository, plus its settings when kind is 0.
 */
package app.setup

import app.backup.BackupConfig
import com.librecrate.app.LibreCrateApplication
import storage.DocumentStore

/**
 * [kind] discriminates the returned service:
 *   0 → [BackupConfig], any other value → [DocumentStore].
 */
class ServiceFactory(
    @JvmField val application: LibreCrateApplication,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> BackupConfig(application, application.settings(), application.repository())
        else -> DocumentStore(application, application.repository())
    }
}
