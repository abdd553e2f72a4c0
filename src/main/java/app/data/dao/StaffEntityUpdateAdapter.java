/*
 * Updates a StaffEntity row through Room's update adapter, matching on orgId and serverId. bind
 * writes the seven SET values first and then repeats orgId and serverId for the WHERE clause. The
 * key values written are therefore the same ones matched.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.StaffEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StaffEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final StaffDaoImpl staffDao;

    public StaffEntityUpdateAdapter(StaffDaoImpl dao, AppDatabase database) {
        super(database);
        this.staffDao = dao;
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its change if a constraint is violated.
        // An entity with a null orgId or id compares with NULL, matches nothing, and updates no
        // row.
        return "UPDATE OR ABORT `StaffEntity` SET `orgId` = ?,`serverId` = ?,`accountName` = ?,`givenName` = ?,`familyName` = ?,`editable` = ?,`emailAddresses` = ? WHERE `orgId` = ? AND `serverId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        StaffEntity entity = (StaffEntity) value;
        if (entity.orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.orgId);
        }
        // getId supplies the serverId column, both here and in the WHERE clause.
        if (entity.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getId());
        }
        if (entity.accountName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.accountName);
        }
        if (entity.givenName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.givenName);
        }
        if (entity.familyName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.familyName);
        }
        statement.bindLong(6, (long) (entity.editable ? 1 : 0));
        StaffDaoImpl staffDao = this.staffDao;
        staffDao.stringTypes.getClass();
        // emailAddresses is stored as JSON text from the static codec and bound with no null
        // branch, so the codec must return non-null text.
        statement.bindString(7, AxiomJsonCodec.toJson(entity.emailAddresses));
        if (entity.orgId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.orgId);
        }
        if (entity.getId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getId());
        }
    }
}
