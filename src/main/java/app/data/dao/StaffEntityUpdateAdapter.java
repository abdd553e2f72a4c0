package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.StaffEntity;
import v4.i_2;
import c5.f_2;

/**
 * Update adapter keyed on orgId and serverId. Placeholders 8 and 9 repeat the values bound to 1
 * and 2, so the row is matched by the same key it is written back with.
 */
public final class StaffEntityUpdateAdapter extends i_2 {
    public final StaffDaoImpl staffDao;

    public StaffEntityUpdateAdapter(StaffDaoImpl dao, AppDatabase database) {
        super(database, 0);
        this.staffDao = dao;
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `StaffEntity` SET `orgId` = ?,`serverId` = ?,`accountName` = ?,`givenName` = ?,`familyName` = ?,`editable` = ?,`emailAddresses` = ? WHERE `orgId` = ? AND `serverId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object value) {
        StaffEntity entity = (StaffEntity) value;
        if (entity.orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.orgId);
        }
        // The entity's staffId fills the serverId column.
        if (entity.staffId == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.staffId);
        }
        if (entity.accountName == null) {
            statement.A0(3);
        } else {
            statement.g0(3, entity.accountName);
        }
        if (entity.givenName == null) {
            statement.A0(4);
        } else {
            statement.g0(4, entity.givenName);
        }
        if (entity.familyName == null) {
            statement.A0(5);
        } else {
            statement.g0(5, entity.familyName);
        }
        // editable is stored as 1 or 0.
        statement.n0(6, (long) (entity.editable ? 1 : 0));
        StaffDaoImpl staffDao = this.staffDao;
        staffDao.lock.getClass();
        // emailAddresses always takes g0 with no null branch, bound as JSON text from
        // AxiomJsonCodec.
        statement.g0(7, AxiomJsonCodec.toJson(entity.emailAddresses));
        if (entity.orgId == null) {
            statement.A0(8);
        } else {
            statement.g0(8, entity.orgId);
        }
        if (entity.staffId == null) {
            statement.A0(9);
        } else {
            statement.g0(9, entity.staffId);
        }
    }
}
