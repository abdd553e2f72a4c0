package app.providers;

/** A value that is made only when it is first asked for. */
public interface DeferredProvider {
    Object get();
}
