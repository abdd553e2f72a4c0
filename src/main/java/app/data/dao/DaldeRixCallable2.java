/*
 * Reads every row of a prebuilt Room query into ChemicalEntity objects and serves as the Callable
 * that Room runs each time the query executes. call() looks up each column index by name once,
 * then walks the cursor. For each row it copies nullable text columns as null or a string,
 * converts modifiedTime through DateConverter, and turns three integer columns into booleans. This
 * object owns the statement: call() only closes the cursor, and finalize() releases the query, so
 * the query stays usable across repeated calls.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model.ChemicalEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class DaldeRixCallable2 implements Callable {
    public final ChemicalDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public DaldeRixCallable2(ChemicalDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        ChemicalDaoImpl dao = this.owner;
        Cursor cursor = DBUtil.query(dao.__db, this.statement, false);
        try {
            // Column indices are looked up by name, so the column order in the SELECT does not
            // matter; getColumnIndexOrThrow throws if a column is absent.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "localChemicalId");
            int indexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int indexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int indexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(cursor, "materialClassification");
            int indexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int indexOfCarrier = CursorUtil.getColumnIndexOrThrow(cursor, "carrier");
            int indexOfArchived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int indexOfRestrictedUse = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedUse");
            int indexOfReferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            int indexOfEpaRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "epaRegistration");
            // Presized to the row count; an empty result returns an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (true) {
                ArrayList result = list;
                if (!cursor.moveToNext()) {
                    // The return inside try still runs the finally block, so the cursor is closed
                    // on both normal exit and an exception.
                    return result;
                }
                ChemicalEntity entity = new ChemicalEntity();
                entity.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                entity.setServerId(cursor.isNull(indexOfServerId) ? null : cursor.getString(indexOfServerId));
                entity.setOrgId(cursor.isNull(indexOfOrgId) ? null : cursor.getString(indexOfOrgId));
                entity.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                entity.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                entity.setCategory(cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory));
                entity.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                entity.setMaterialClassification(cursor.isNull(indexOfMaterialClassification) ? null : cursor.getString(indexOfMaterialClassification));
                // modifiedTime has no isNull branch: the raw long is boxed and handed to
                // DateConverter.toDateTime.
                entity.setModifiedTime(DateConverter.toDateTime(Long.valueOf(cursor.getLong(indexOfModifiedTime))));
                // restrictedUse starts true and is cleared only when the stored integer is 0, the
                // same nonzero-means-true rule as carrier and archived, so 2 or -1 also read as
                // true.
                boolean restrictedUse = true;
                entity.setCarrier(cursor.getInt(indexOfCarrier) != 0);
                entity.setArchived(cursor.getInt(indexOfArchived) != 0);
                if (cursor.getInt(indexOfRestrictedUse) == 0) {
                    restrictedUse = false;
                }
                entity.setRestrictedUse(restrictedUse);
                entity.setReferenceId(cursor.isNull(indexOfReferenceId) ? null : cursor.getString(indexOfReferenceId));
                entity.setEpaRegistration(cursor.isNull(indexOfEpaRegistration) ? null : cursor.getString(indexOfEpaRegistration));
                result.add(entity);
                list = result;
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call() lets the same bound query run again each time Room
        // re-invokes this callable.
        this.statement.release();
    }
}
