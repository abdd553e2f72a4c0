/*
 * Turns a ChemicalEntity into the parameters of a fourteen-column SQL insert, for use by a Room
 * DAO. Room compiles the text from createQuery and calls bind once per entity to fill the
 * placeholders. Because the statement is INSERT OR REPLACE, a row that conflicts on a key or
 * unique constraint is replaced rather than rejected. Nullable strings become SQL NULL, booleans
 * become 0 or 1, and the modified time becomes a long through the DAO's date converter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.time.DateConverter;
import app.model.ChemicalEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import org.joda.time.DateTime;

public final class ChemicalInsertAdapter extends EntityInsertionAdapter {
    /**
     * The owning DAO; bind reads its __dateConverter to turn the modified time into a number.
     */
    public final ChemicalDaoImpl dao;

    public ChemicalInsertAdapter(ChemicalDaoImpl chemicalDao, AppDatabase database) {
        super(database);
        this.dao = chemicalDao;
    }

    @Override
    public final String createQuery() {
        // The placeholders follow this column order, so bind index n fills the nth column listed;
        // for example, index 9 is modifiedTime and index 14 is epaRegistration.
        return "INSERT OR REPLACE INTO `ChemicalEntity` (`localChemicalId`,`serverId`,`orgId`,`name`,`type`,`category`,`companyName`,`materialClassification`,`modifiedTime`,`carrier`,`archived`,`restrictedUse`,`referenceId`,`epaRegistration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast assumes only ChemicalEntity objects reach this adapter; any other type throws
        // ClassCastException before anything is bound.
        ChemicalEntity entity = (ChemicalEntity) o;
        // getId fills the localChemicalId column.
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
        if (entity.getType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getType());
        }
        if (entity.getCategory() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getCategory());
        }
        if (entity.getCompanyName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getCompanyName());
        }
        if (entity.getMaterialClassification() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getMaterialClassification());
        }
        // Unlike the string columns, modifiedTime has no null branch: the column always receives
        // whatever number the converter returns.
        DateConverter dateConverter = dao.__dateConverter;
        DateTime modifiedTime = entity.getModifiedTime();
        statement.bindLong(9, dateConverter.toMillis(modifiedTime));
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        statement.bindLong(10, (long) (entity.getCarrier() ? 1 : 0));
        statement.bindLong(11, (long) (entity.getArchived() ? 1 : 0));
        statement.bindLong(12, (long) (entity.getRestrictedUse() ? 1 : 0));
        if (entity.getReferenceId() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getReferenceId());
        }
        if (entity.getEpaRegistration() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getEpaRegistration());
        }
    }
}
