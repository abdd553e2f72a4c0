/*
 * Single-method readiness callback; the StateT type parameter appears in no method.
 */
package app.receiver;

public interface ReadyCallback<StateT> {
    void onReady();
}
