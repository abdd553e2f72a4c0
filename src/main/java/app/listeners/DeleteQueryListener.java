package app.listeners;

/** Told the result of a delete query. */
public interface DeleteQueryListener {
    void onResult(Object result);
}
