/*
 * Declares removal, listing and single lookup by one string value for KeyedUtcRecord entries,
 * extending ChangeRequestBaseDao.
 */
package app.changerequest.dao;

import java.util.ArrayList;

import app.model2.KeyedUtcRecord;

public interface ChangeRequestDao extends ChangeRequestBaseDao<KeyedUtcRecord> {
    void delete(String value);

    ArrayList getAll(String value);

    KeyedUtcRecord getOne(String value);
}
