package app.timer;

import app.media.TaskScheduler;
import java.util.HashMap;
import logging.Logger;
import work.WorkKey;

/**
 * Both maps share one key per running timer; every access to them goes through lock so a stop
 * never sees one map updated without the other.
 */
public final class WorkTimerRegistry {

    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    // Map: WorkKey -> WorkTimer
    public final HashMap timers;

    // Keyed by WorkKey
    public final HashMap timeouts;

    public final TaskScheduler scheduler;

    public final Object lock;

    public WorkTimerRegistry(TaskScheduler scheduler) {
        this.timers = new HashMap();
        this.timeouts = new HashMap();
        this.lock = new Object();
        this.scheduler = scheduler;
    }

    /**
     * Removes the {@link WorkTimer} registered for the given {@link WorkKey}.
     *
     * @param workKey The {@link WorkKey} to use
     */
    public final void stopTimer(WorkKey workKey) {
        synchronized (lock) {
            WorkTimer timer = (WorkTimer) timers.remove(workKey);
            if (timer != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workKey);
                // The timeout entry is dropped only when a timer was registered, so stopping an
                // unknown key leaves both maps untouched and logs nothing.
                timeouts.remove(workKey);
            }
        }
    }
}
