/*
 * Holds three fixed delays, three timestamp marks and a Listener with idle start, idle end and
 * timeout hooks. Only the constructor sets state. It stamps every mark with the same current time,
 * so all elapsed intervals start at zero.
 */
package app.idle;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class IdleTimer {
    public final long initialDelayMs;
    public final long shortDelayMs;
    public final long longDelayMs;
    public final Listener listener;
    /**
     * These zero initializers are always overwritten by the constructor.
     */
    public long lastMarkMs = 0;
    public long firstMarkMs = 0;
    public long lastEventMs = 0;

    public interface Listener {
        void onIdleStart();
        void onIdleEnd();
        void onTimeout();
    }
    // Defaults: 30 seconds, 2 minutes and 30 minutes
    public static final long DEFAULT_DELAY_MS = TimeUnit.SECONDS.toMillis(30);
    public static final long SHORT_DELAY_MS = TimeUnit.MINUTES.toMillis(2);
    public static final long LONG_DELAY_MS = TimeUnit.MINUTES.toMillis(30);

    public IdleTimer(Listener listener) {
        this.listener = listener;
        // The values are fixed: 30 s initial, 2 min short and 30 min long, for example 30,000,
        // 120,000 and 1,800,000 ms.
        this.initialDelayMs = DEFAULT_DELAY_MS;
        this.shortDelayMs = SHORT_DELAY_MS;
        this.longDelayMs = LONG_DELAY_MS;
        // getMillis is epoch milliseconds, so the default time zone of DateTime.now does not
        // affect the stored marks.
        long now = DateTime.now().getMillis();
        this.firstMarkMs = now;
        this.lastMarkMs = firstMarkMs;
        this.lastEventMs = lastMarkMs;
    }
}
