/*
 * Contract for deleting one record and for inserting one, which yields a long.
 */
package app.changerequest.dao;

import app.model2.BaseRecord;

public interface ChangeRequestBaseDao<T extends BaseRecord> {
    void delete(T record);

    long insert(T record);
}
