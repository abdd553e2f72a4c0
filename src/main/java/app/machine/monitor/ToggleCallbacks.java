package app.machine.monitor;

/**
 * Two argument-less callbacks of a sheet's header: its close and its back step.
 */
public interface ToggleCallbacks {
    void onBack();

    void onStop2();
}
