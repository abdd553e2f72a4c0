package v4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the database's invalidation tracker as app.background.MiscTask (kind 2) reads it:
 * observers are added wrapped in a registration that holds them weakly. Nothing in the app builds
 * that kind.
 */
public final class ObserverRegistry {
    public final List<ObserverRegistration> registrations = new ArrayList<>();

    public synchronized void addObserver(ObserverRegistration registration) {
        registrations.add(registration);
    }

    /** Holds an observer weakly, so a registered live data can still be collected. */
    public static final class ObserverRegistration {
        public final ObserverRegistry tracker;
        public final WeakReference<AsyncResult.Observer> delegateRef;

        public ObserverRegistration(ObserverRegistry tracker, AsyncResult.Observer delegate) {
            this.tracker = tracker;
            this.delegateRef = new WeakReference<>(delegate);
        }
    }
}
