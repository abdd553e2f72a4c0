/*
 * Declares reads by orgId and serverId, deletion by serverId, and a serverId listing filtered by
 * flagServerId, for AddressRecord entries.
 */
package app.changerequest.dao;

import java.util.ArrayList;

import app.model2.AddressRecord;

public interface FileResourceDeleteChangeRequestDao extends ChangeRequestBaseDao<AddressRecord> {
    ArrayList getByOrgId(String orgId);

    AddressRecord getByServerId(String serverId);

    void deleteByServerId(String serverId);

    ArrayList getServerIdsByFlagServerId(String flagServerId);
}
