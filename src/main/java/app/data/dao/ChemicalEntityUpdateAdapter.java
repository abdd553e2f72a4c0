/*
 * Binds a ChemicalEntity into a fixed UPDATE statement that rewrites every column of the
 * ChemicalEntity row whose localChemicalId matches the entity's id. createQuery supplies SQL with
 * fifteen positional placeholders, and bind fills them in the same order: the first fourteen
 * follow the SET list and the fifteenth is the WHERE key. The Room base class, constructed with
 * the database, prepares the statement and calls bind for each entity passed to it. The DAO
 * reference is used only to reach its date converter for the modification time.
 */
package app.data.dao;

import app.model.ChemicalEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.wellatec.myoperations.data.local.AppDatabase;

public final class ChemicalEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Used only to reach the DAO's __dateConverter when binding modifiedTime at parameter 9.
     */
    public final ChemicalDaoImpl chemicalDao;

    public ChemicalEntityUpdateAdapter(ChemicalDaoImpl chemicalDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.chemicalDao = chemicalDaoImpl;
    }

    /**
     * The value is cast to ChemicalEntity, so any other type throws ClassCastException. Each
     * nullable string takes an explicit bindNull branch so that a missing value is stored as SQL
     * NULL rather than being passed to bindString.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ChemicalEntity intrinsics = (ChemicalEntity) value;
        // Parameter 1 receives the same id that parameter 15 uses as the key, so localChemicalId
        // is rewritten with its own value and the row's key does not change.
        if (intrinsics.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, intrinsics.getId());
        }
        if (intrinsics.getServerId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, intrinsics.getServerId());
        }
        if (intrinsics.getOrgId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, intrinsics.getOrgId());
        }
        if (intrinsics.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, intrinsics.getName());
        }
        if (intrinsics.getType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, intrinsics.getType());
        }
        if (intrinsics.getCategory() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, intrinsics.getCategory());
        }
        if (intrinsics.getCompanyName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, intrinsics.getCompanyName());
        }
        if (intrinsics.getMaterialClassification() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, intrinsics.getMaterialClassification());
        }
        // The date is turned into a number by the converter and bound as a long. Unlike the string
        // columns, this column has no null branch.
        statement.bindLong(9, this.chemicalDao.__dateConverter.getTimestamp(intrinsics.getModifiedTime()));
        // The three flags are stored as 1 or 0 because SQLite has no boolean column type. A true
        // carrier value, for example, binds 1 to parameter 10.
        statement.bindLong(10, intrinsics.getCarrier() ? 1 : 0);
        statement.bindLong(11, intrinsics.getArchived() ? 1 : 0);
        statement.bindLong(12, intrinsics.getRestrictedUse() ? 1 : 0);
        if (intrinsics.getReferenceId() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, intrinsics.getReferenceId());
        }
        if (intrinsics.getEpaRegistration() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, intrinsics.getEpaRegistration());
        }
        // Key for the WHERE clause.
        if (intrinsics.getId() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, intrinsics.getId());
        }
    }

    /**
     * With UPDATE OR ABORT, a constraint violation makes SQLite abort this statement and undo its
     * changes. An id that matches no row updates nothing. The order of the placeholders must stay
     * in step with the indexes used in bind.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `ChemicalEntity` SET `localChemicalId` = ?,`serverId` = ?,`orgId` = ?,`name` = ?,`type` = ?,`category` = ?,`companyName` = ?,`materialClassification` = ?,`modifiedTime` = ?,`carrier` = ?,`archived` = ?,`restrictedUse` = ?,`referenceId` = ?,`epaRegistration` = ? WHERE `localChemicalId` = ?";
    }
}
