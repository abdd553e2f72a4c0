package datasource;

import request.RequestKey;

/**
 * Reads stored request results through its store.
 */
public class DataSource {
    public interface Store {
        Object read(RequestKey key);
    }

    public final Store store;

    public DataSource(Store store) {
        this.store = store;
    }
}
