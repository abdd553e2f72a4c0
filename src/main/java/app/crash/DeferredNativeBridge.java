/*
 * Stands in for a native crash bridge that is supplied later through a Firebase Deferred. The
 * query methods read the delegate reference and fall back to a no-op session or false while it is
 * empty. openSession instead queues a DeferredSessionOpener on the Deferred, so the open replays
 * once a provider is available. The constructor also registers a ListCallbacks handler with the
 * same Deferred.
 */
package app.crash;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;


import app.util.UnitUtils;

import com.google.firebase.inject.Deferred;

import app.callbacks.ListCallbacks;


public final class DeferredNativeBridge implements NativeCrashBridge {
    public final Deferred<NativeCrashBridge> bridgeHolder;
    /**
     * Starts as null, and every query method treats null as "no bridge yet".
     */
    public final AtomicReference<NativeCrashBridge> delegate = new AtomicReference<>(null);
    /**
     * One shared no-op session, returned for every session id until a delegate is present.
     */
    public static final NoOpNativeBridge NO_OP_SESSION = new NoOpNativeBridge();

    public DeferredNativeBridge(Deferred<NativeCrashBridge> deferredRegistry) {
        this.bridgeHolder = deferredRegistry;
        ((Deferred) deferredRegistry).whenAvailable(new ListCallbacks(this, 5));
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        NativeCrashBridge nativeCrashBridge = this.delegate.get();
        return nativeCrashBridge == null ? NO_OP_SESSION : nativeCrashBridge.getSession(sessionId);
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeCrashBridge nativeCrashBridge = this.delegate.get();
        return nativeCrashBridge != null && nativeCrashBridge.hasSession(sessionId);
    }

    @Override
    public final boolean isAvailable() {
        NativeCrashBridge nativeCrashBridge = this.delegate.get();
        return nativeCrashBridge != null && nativeCrashBridge.isAvailable();
    }

    @Override
    public final void openSession(String sessionId, String packageName, long timestamp, UnitUtils unitUtils) {
        String message = "Deferring native open session: " + sessionId;
        // Priority 2 is Log.VERBOSE, so this message is written only when verbose logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((Deferred) this.bridgeHolder).whenAvailable(new DeferredSessionOpener(sessionId, packageName, timestamp, unitUtils));
    }

    public static final class NoOpNativeBridge implements NativeSession {
    }
}
