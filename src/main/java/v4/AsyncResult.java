package v4;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the database's tracking live data as app.background.MiscTask (kind 2) reads it: a
 * query result that is computed again while invalid and posted. Nothing in the app builds that
 * kind.
 */
public final class AsyncResult extends MutableLiveData<Object> {
    public static final int DEFAULT_VERSION = -1;

    public final Database database;
    public final Callable<Object> computeFunction;
    public final Observer observer = new Observer();
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean registeredObserver = new AtomicBoolean(false);

    public AsyncResult(Database database, Callable<Object> computeFunction) {
        this.database = database;
        this.computeFunction = computeFunction;
    }

    /** The database whose tracker the live data registers with. */
    public static final class Database {
        public final ObserverRegistry invalidationTracker = new ObserverRegistry();
    }

    /** Told when the live data's tables change. */
    public final class Observer {
        public void onInvalidated() {
            invalid.set(true);
        }
    }
}
