/*
 * Base delete and insert for UtcRecord, plus deletion by id and two string-keyed list queries.
 */
package app.changerequest.dao;

import app.model2.UtcRecord;

import java.util.ArrayList;

public interface FileResourceChangeRequestDao extends ChangeRequestBaseDao<UtcRecord> {
    void deleteById(int id);

    ArrayList getAllByOrgId(String key);

    ArrayList getAllPending(String key);
}
