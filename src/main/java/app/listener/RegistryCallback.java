package app.listener;

/**
 * Callback handed to a broadcast registration; the registration only holds it.
 */
public interface RegistryCallback {
}
