/*
 * Declares reads by localZalleVioId and by orgId, plus deletion by localZalleVioId, for
 * LocalRecord entries, extending ChangeRequestBaseDao.
 */
package app.changerequest.dao;

import java.util.ArrayList;

import app.model2.LocalRecord;

public interface ZalleVioChangeRequestDao extends ChangeRequestBaseDao<LocalRecord> {
    void deleteByLocalZalleVioId(String localZalleVioId);

    LocalRecord getByLocalZalleVioId(String localZalleVioId);

    ArrayList getByOrgId(String orgId);
}
