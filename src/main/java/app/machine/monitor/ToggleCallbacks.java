package app.machine.monitor;

/**
 * Two argument-less callbacks: one fired on start, one fired on stop.
 */
public interface ToggleCallbacks {
    void onStart();

    void onStop();
}
