package app.tasks;

/** A delete query whose result is handed to its listeners. */
public final class FileResourceChangeRequestDeleteQuery {
    public Object result;
}
