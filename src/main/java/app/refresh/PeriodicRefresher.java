/*
 * Runs a callback on a Handler every 30 seconds. Each run of the task first reposts itself on the
 * current handler, then calls onTick.
 */
package app.refresh;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Periodically invokes a callback through its handler, every 30 seconds.
 */
public final class PeriodicRefresher {
    public RefreshCallback callback;
    public HandlerThread thread;
    public Handler handler;
    /**
     * The task reads handler and callback at each run, so changing either field takes effect on
     * the next tick.
     */
    public RefreshTask timerTask;

    public interface RefreshCallback {
        void onTick();
    }

    public final class RefreshTask implements Runnable {
        @Override
        public void run() {
            final Handler sync = handler;

            // Reschedule before notifying the callback
            if (sync != null) {
                // Reposting before onTick schedules the next run 30,000 ms from the start of this
                // one. A null handler ends the cycle.
                sync.postDelayed(this, 30000L);
            }

            final RefreshCallback callback = PeriodicRefresher.this.callback;

            // A null callback skips only this tick, and the schedule keeps running.
            if (callback != null) {
                callback.onTick();
            }
        }
    }
}
