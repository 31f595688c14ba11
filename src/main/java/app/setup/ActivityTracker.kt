package app.setup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.media.VaultSession
import com.librecrate.app.LibreCrateApplication
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts activities between onActivityStarted and onActivityStopped so the vault key held by owner
 * is dropped once none is visible.
 */
class ActivityTracker(
    @JvmField val owner: VaultSession,
    @Suppress("UNUSED_PARAMETER") app: LibreCrateApplication,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Atomic so the count stays consistent if callbacks reach it from more than one thread.
     */
    @JvmField
    val startedCount = AtomicInteger(0)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // Once no activity is started any more, drop the held key.
        if (startedCount.decrementAndGet() <= 0) {
            owner.keyProvider.key = null
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
