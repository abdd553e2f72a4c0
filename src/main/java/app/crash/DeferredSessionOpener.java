/*
 * Deferred handler that carries the arguments of one openSession call and replays them on the
 * bridge once the Deferred hands over a provider.
 */
package app.crash;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import app.util.UnitUtils;

public final class DeferredSessionOpener implements Deferred.DeferredHandler {
    public final String sessionId;
    /**
     * Receives whatever DeferredNativeBridge.openSession passed as packageName.
     */
    public final String sessionName;
    public final long timestamp;
    public final UnitUtils callback;

    public DeferredSessionOpener(String sessionId, String sessionName, long timestamp, UnitUtils unitUtils) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.timestamp = timestamp;
        this.callback = unitUtils;
    }

    @Override
    public final void handle(Provider deferredProvider) {
        // The provider's value is cast to NativeCrashBridge, so a provider yielding any other type
        // fails with ClassCastException.
        String sessionId = this.sessionId;
        String sessionName = this.sessionName;
        long timestamp = this.timestamp;
        UnitUtils unitUtils = this.callback;
        ((NativeCrashBridge) deferredProvider.get()).openSession(sessionId, sessionName, timestamp, unitUtils);
    }
}
