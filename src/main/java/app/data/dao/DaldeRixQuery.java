/*
 * Runs a prepared Room query against the chemical DAO's database and maps every result row into a
 * ChemicalEntity, returning them as an ArrayList. The caller builds the RoomSQLiteQuery with its
 * bound arguments, and call reads the cursor column by column. The query is released only when
 * this object is finalized, so call itself can run more than once before then.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class DaldeRixQuery implements Callable {
    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DaldeRixQuery(ChemicalDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ChemicalDaoImpl dao = this.dao;
        // The false argument tells DBUtil not to copy the cursor, so rows are read straight from
        // the open database cursor. The finally block closes that cursor even when mapping throws.
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            // Indices are looked up by name once, before the loop. A column missing from the query
            // result therefore throws here rather than on some later row.
            int localChemicalId = CursorUtil.getColumnIndexOrThrow(cursor, "localChemicalId");
            int serverId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int companyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int materialClassification = CursorUtil.getColumnIndexOrThrow(cursor, "materialClassification");
            int modifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int carrier = CursorUtil.getColumnIndexOrThrow(cursor, "carrier");
            int archived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int restrictedUse = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedUse");
            int referenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            int epaRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "epaRegistration");
            // The list is sized from the row count, so an empty result gives an empty list, never
            // null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChemicalEntity item = new ChemicalEntity();
                // The localChemicalId column fills the entity's id. Text columns keep SQL NULL as
                // Java null.
                item.setId(cursor.isNull(localChemicalId) ? null : cursor.getString(localChemicalId));
                item.setServerId(cursor.isNull(serverId) ? null : cursor.getString(serverId));
                item.setOrgId(cursor.isNull(orgId) ? null : cursor.getString(orgId));
                item.setName(cursor.isNull(name) ? null : cursor.getString(name));
                item.setType(cursor.isNull(type) ? null : cursor.getString(type));
                item.setCategory(cursor.isNull(category) ? null : cursor.getString(category));
                item.setCompanyName(cursor.isNull(companyName) ? null : cursor.getString(companyName));
                item.setMaterialClassification(cursor.isNull(materialClassification) ? null : cursor.getString(materialClassification));
                // The stored long becomes the entity's date through the static
                // DateConverter.fromLong. The converter instance on the DAO is only dereferenced.
                Long l = cursor.getLong(modifiedTime);
                dao.__dateConverter.getClass();
                item.setModifiedTime(DateConverter.fromLong(l));
                // Flags are stored as integers: any nonzero value reads as true and 0 reads as
                // false.
                item.setCarrier(cursor.getInt(carrier) != 0);
                item.setArchived(cursor.getInt(archived) != 0);
                item.setRestrictedUse(cursor.getInt(restrictedUse) != 0);
                item.setReferenceId(cursor.isNull(referenceId) ? null : cursor.getString(referenceId));
                item.setEpaRegistration(cursor.isNull(epaRegistration) ? null : cursor.getString(epaRegistration));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
