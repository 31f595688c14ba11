package storage

import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication

/** Where imported files go: the application (for its ContentResolver) and the vault repository. */
class DocumentStore(val app: LibreCrateApplication, val repository: VaultRepository)
