/*
 * Holds the app-wide objects, each built lazily on first use. On start it installs the crash
 * handler and an activity tracker that shares the vault session.
 */
package com.librecrate.app

import android.app.Application
import app.backup.BackupConfig
import app.crash.CrashHandler
import app.media.MediaOptions
import app.media.VaultSession
import app.setup.ActivityTracker
import app.vault.VaultRepository
import java.io.File
import storage.DocumentStore

class LibreCrateApplication : Application() {
    private val session by lazy { VaultSession(File(filesDir, "vault_keys")) }

    val vaultRepository by lazy { VaultRepository(this) }

    val documentStore by lazy { DocumentStore(this, vaultRepository) }

    /**
     * Always returns the same lazily built session, the one ActivityTracker receives in onCreate.
     */
    fun passwordManager(): VaultSession = session

    /**
     * Builds a new MediaOptions on every call.
     */
    fun settings() = MediaOptions()

    val backupConfig by lazy { BackupConfig(this, settings(), vaultRepository) }

    override fun onCreate() {
        super.onCreate()
        // The crash handler receives the previous default handler and is installed before any
        // activity exists.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()))
        registerActivityLifecycleCallbacks(ActivityTracker(passwordManager(), this))
    }
}
