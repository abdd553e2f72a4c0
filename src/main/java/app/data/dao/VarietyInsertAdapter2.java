/*
 * Room insertion adapter for VarietyEntity rows, binding nine placeholders in column order. Six
 * nullable strings come first, then modifiedTime as the long from DateConverter.toMillis, archived
 * as 0 or 1, and finally referenceId. The DAO passed in supplies the DateConverter.
 */
package app.data.dao;

import app.model.VarietyEntity;
import app.time.DateConverter;

import com.wellatec.myoperations.data.local.AppDatabase;

import org.joda.time.DateTime;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class VarietyInsertAdapter2 extends EntityInsertionAdapter {
    public final VarietyDao_Impl converters;

    public VarietyInsertAdapter2(VarietyDao_Impl varietyDao, AppDatabase database) {
        super(database);
        this.converters = varietyDao;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, an insert that conflicts with a stored row's unique key replaces that
        // row with the new values.
        return "INSERT OR REPLACE INTO `VarietyEntity` (`localVarietyId`,`serverId`,`orgId`,`name`,`cropName`,`companyName`,`modifiedTime`,`archived`,`referenceId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        VarietyEntity entity = (VarietyEntity) obj;
        // Null strings bind as SQL NULL. Each getter is called once for the check and again for
        // the value.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getServerId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getServerId());
        }
        if (entity.getOrgId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOrgId());
        }
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        if (entity.getCropName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getCropName());
        }
        if (entity.getCompanyName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getCompanyName());
        }
        DateConverter dateConverter = this.converters.__dateConverter;
        DateTime modifiedTime = entity.getModifiedTime();
        // getClass() only null-checks the DAO's converter, since toMillis is static. modifiedTime
        // has no null branch, so the column always receives the long that toMillis returns.
        dateConverter.getClass();
        statement.bindLong(7, DateConverter.toMillis(modifiedTime));
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(8, entity.getArchived() ? 1L : 0L);
        if (entity.getReferenceId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getReferenceId());
        }
    }
}
