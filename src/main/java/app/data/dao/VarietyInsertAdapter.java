/*
 * Binds a VarietyEntity to the nine-column INSERT OR IGNORE statement for VarietyEntity. Strings
 * become text or NULL, the modified time a long timestamp and archived 1 or 0. The bind indexes 1
 * to 9 follow the column order in createQuery, so the two must change together.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.time.DateConverter;
import app.model.VarietyEntity;

import org.joda.time.DateTime;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class VarietyInsertAdapter extends EntityInsertionAdapter {

    /**
     * Supplies the date converter read before modifiedTime is bound.
     */
    public final VarietyDao_Impl varietyDao;

    public VarietyInsertAdapter(VarietyDao_Impl axiomDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.varietyDao = axiomDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        VarietyEntity variety = (VarietyEntity) value;
        if (variety.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, variety.getId());
        }
        if (variety.getServerId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, variety.getServerId());
        }
        if (variety.getOrgId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, variety.getOrgId());
        }
        if (variety.getName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, variety.getName());
        }
        if (variety.getCropName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, variety.getCropName());
        }
        if (variety.getCompanyName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, variety.getCompanyName());
        }
        DateConverter dateConverter = this.varietyDao.__dateConverter;
        DateTime modifiedTime = variety.getModifiedTime();
        dateConverter.getClass();
        // modifiedTime is turned into a long by the static DateConverter.toTimestamp.
        stmt.bindLong(7, DateConverter.toTimestamp(modifiedTime));
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, (long)(variety.getArchived() ? 1 : 0));
        if (variety.getReferenceId() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, variety.getReferenceId());
        }
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a unique or primary key constraint instead
        // of failing, so the existing row is left unchanged.
        return "INSERT OR IGNORE INTO `VarietyEntity` (`localVarietyId`,`serverId`,`orgId`,`name`,`cropName`,`companyName`,`modifiedTime`,`archived`,`referenceId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
