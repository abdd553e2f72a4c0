package loading;

/**
 * A deferred load; its loader supplies the result when the task runs.
 */
public final class LoadTask {
    public interface Loader {
        Object load();
    }
}
