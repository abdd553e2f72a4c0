/*
 * Runs a bound Room query and maps at most one result row to a ChemicalEntity, returning null when
 * the query yields no row. The DAO supplies the database and the date converter, and this callable
 * owns the RoomSQLiteQuery it is given. Each call opens its own cursor over that statement and
 * closes it before returning, so call() can run more than once on the same bound statement.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class ChemicalQueryCallable implements Callable<ChemicalEntity> {
    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChemicalQueryCallable(ChemicalDaoImpl chemicalDaoImpl, RoomSQLiteQuery query) {
        this.dao = chemicalDaoImpl;
        this.statement = query;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's shared pool; because this only happens at finalization,
        // the bound arguments stay valid for every call() made before then.
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final ChemicalEntity call() {
        ChemicalEntity chemicalEntity = null;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Each column position is resolved by name before any row is read, so a result missing
            // any of these fourteen columns throws here, even when the result is empty.
            int localChemicalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localChemicalId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int materialClassificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "materialClassification");
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int carrierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carrier");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int restrictedUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedUse");
            int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            int epaRegistrationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epaRegistration");
            // Only the first row is mapped and any later rows are ignored; with no row
            // chemicalEntity stays null and null is returned.
            if (cursor.moveToFirst()) {
                ChemicalEntity entity = new ChemicalEntity();
                // Text columns turn SQL NULL into a Java null rather than reading it as a string.
                entity.setId(cursor.isNull(localChemicalIdIndex) ? null : cursor.getString(localChemicalIdIndex));
                entity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                entity.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                entity.setCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
                entity.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                entity.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));
                // modifiedTime is read with no isNull check, unlike the text columns, and the
                // boxed Long goes to the static DateConverter.fromTimestamp; the getClass() call
                // only dereferences the DAO's converter.
                Long modifiedTime = cursor.getLong(modifiedTimeIndex);
                this.dao.__dateConverter.getClass();
                entity.setModifiedTime(DateConverter.fromTimestamp(modifiedTime));
                // The three flags are stored as integers and any nonzero value maps to true, so 1
                // gives true and 0 gives false.
                entity.setCarrier(cursor.getInt(carrierIndex) != 0);
                entity.setArchived(cursor.getInt(archivedIndex) != 0);
                entity.setRestrictedUse(cursor.getInt(restrictedUseIndex) != 0);
                entity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
                String epaRegistration = null;
                if (!cursor.isNull(epaRegistrationIndex)) {
                    epaRegistration = cursor.getString(epaRegistrationIndex);
                }
                entity.setEpaRegistration(epaRegistration);
                chemicalEntity = entity;
            }
            return chemicalEntity;
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a setter throws.
            cursor.close();
        }
    }
}
