/*
 * Adds lookups by organisation id and by local flag id to the base change-request contract for
 * SessionRecord.
 */
package app.changerequest.dao;

import app.model2.SessionRecord;

import java.util.ArrayList;

public interface FlagChangeRequestDao extends ChangeRequestBaseDao<SessionRecord> {

    ArrayList<SessionRecord> getAllByOrgId(String orgId);

    SessionRecord getByLocalFlagId(String localId);
}
