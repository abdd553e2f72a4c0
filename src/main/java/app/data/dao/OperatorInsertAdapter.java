package app.data.dao;

import app.date.DateConverter;
import app.model.EntityDraft;

import com.wellatec.myoperations.data.local.AppDatabase;

import org.joda.time.DateTime;

/**
 * Binds EntityDraft fields to OperatorEntity columns by position: id to orgId, description to
 * guid, serverId to license. Field and column names differ.
 */
public final class OperatorInsertAdapter extends v4.i_2 {
    public final OperatorDaoImpl owner;

    public OperatorInsertAdapter(OperatorDaoImpl owner, AppDatabase database) {
        super(database,1);
        this.owner = owner;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `OperatorEntity` (`orgId`,`guid`,`name`,`license`,`dateModified`,`archived`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object entity) {
        EntityDraft value = (EntityDraft) entity;
        String orgId = value.id;
        // orgId and dateModified are required. If hp.k_2.o returns, `throw null` raises a
        // NullPointerException before the row is written.
        if (orgId == null) {
            hp.k_2.o("orgId");
            throw null;
        }
        if (orgId == null) {
            hp.k_2.o("orgId");
            throw null;
        }
        statement.g0(1, orgId);
        String guid = value.description;
        if (guid == null) {
            statement.A0(2);
        } else {
            statement.g0(2, guid);
        }
        value.getName();
        statement.g0(3, value.getName());
        String license = value.serverId;
        if (license == null) {
            statement.A0(4);
        } else {
            statement.g0(4, license);
        }
        DateConverter dateConverter = this.owner.dateConverter;
        DateTime dateModified = value.modifiedTime;
        if (dateModified == null) {
            hp.k_2.o("dateModified");
            throw null;
        }
        // dateModified is bound at index 5, through the owner's DateConverter.
        com.amazonaws.regions.a_2.c(dateConverter, dateModified, statement, 5);
        // archived is stored as 1 or 0.
        statement.n0(6, (long) (value.archived ? 1 : 0));
    }
}
