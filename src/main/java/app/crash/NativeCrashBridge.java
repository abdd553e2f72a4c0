/*
 * Contract for a native crash-reporting backend: query, check or open sessions keyed by a session
 * id string.
 */
package app.crash;

import app.util.UnitUtils;

public interface NativeCrashBridge {
    NativeSession getSession(String sessionId);

    boolean hasSession(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String sessionName, long timestamp, UnitUtils unitUtils);
}
