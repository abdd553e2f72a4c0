package app.data.dao;

import app.changerequest.dao.ChangeRequestBaseDao;
import app.model2.BaseRecord;

/**
 * Base of the change-request uploaders: holds the change-request DAO and counts failed uploads in
 * the record's kind.
 */
public abstract class BaseChangeRequestHandler<T extends BaseRecord> {
    public final ChangeRequestBaseDao store;

    public BaseChangeRequestHandler(ChangeRequestBaseDao store) {
        this.store = store;
    }

    public final void incrementAndSave(T record) {
        // From the tenth failure on the record is removed and archived instead of saved again.
        int kind = record.kind + 1;
        record.kind = kind;
        if (kind >= 10) {
            store.delete(record);
            archive(record);
        } else {
            store.insert(record);
        }
    }

    public abstract void archive(T record);
}
