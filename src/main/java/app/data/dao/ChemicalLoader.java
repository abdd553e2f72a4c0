/*
 * Runs one prepared Room query and turns every result row into a ChemicalEntity, returning them as
 * a list from call(). The owning DAO supplies the database handle and the date converter. The
 * query object arrives already bound and is handed back to Room only when the loader is finalized.
 * Column positions are resolved by name once, then each row is read by position: SQL NULL text
 * stays null and integer flags become booleans.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChemicalLoader implements Callable {
    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChemicalLoader(ChemicalDaoImpl chemicalDaoImpl, RoomSQLiteQuery query) {
        this.dao = chemicalDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        // The cursor is closed in the finally block below, so it is released even when a column
        // lookup or a conversion throws.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all fourteen names, in any order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localChemicalId");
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
            // The list is pre-sized from the row count; an empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChemicalEntity chemicalEntity = new ChemicalEntity();
                String epaRegistration = null;
                chemicalEntity.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                chemicalEntity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                chemicalEntity.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                chemicalEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                chemicalEntity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                chemicalEntity.setCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
                chemicalEntity.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                chemicalEntity.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));
                // modifiedTime has no NULL check, unlike the text columns, so a non-null Long
                // always reaches the converter.
                Long modifiedTime = Long.valueOf(cursor.getLong(modifiedTimeIndex));
                // getClass() on the converter field throws NullPointerException if the DAO holds
                // no converter; the conversion itself is a static call.
                this.dao.__dateConverter.getClass();
                chemicalEntity.setModifiedTime(DateConverter.toDateTime(modifiedTime));
                boolean restrictedUse = true;
                // Flags are stored as integers: any nonzero value, e.g. 1 or 2, means true, and
                // only 0 means false.
                chemicalEntity.setCarrier(cursor.getInt(carrierIndex) != 0);
                chemicalEntity.setArchived(cursor.getInt(archivedIndex) != 0);
                // restrictedUse starts true and is cleared only for 0, which is the same
                // nonzero-is-true rule as the two flags above.
                if (cursor.getInt(restrictedUseIndex) == 0) {
                    restrictedUse = false;
                }
                chemicalEntity.setRestrictedUse(restrictedUse);
                chemicalEntity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
                if (!cursor.isNull(epaRegistrationIndex)) {
                    epaRegistration = cursor.getString(epaRegistrationIndex);
                }
                chemicalEntity.setEpaRegistration(epaRegistration);
                arrayList.add(chemicalEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release is put off until finalization, so the bound query stays usable for each call() made
     * before the loader is collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
