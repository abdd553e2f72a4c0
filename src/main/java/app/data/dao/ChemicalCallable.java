/*
 * Reads one chemical row from the Room database and turns it into a ChemicalEntity, or returns
 * null when the query yields no row. The caller supplies the DAO, used only to reach its database,
 * and a query it has already bound. call() runs that query, resolves every column by name, copies
 * the first row into a new entity and closes the cursor. The query itself stays bound after call()
 * returns, so the same callable can run again, and it is given back to its pool only in
 * finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ChemicalCallable implements Callable <ChemicalEntity> {
    public ChemicalCallable(ChemicalDaoImpl chemicalDaoImpl, RoomSQLiteQuery call) {
        this.dao = chemicalDaoImpl;
        this.query = call;
    }

    /**
     * Only its __db field is read, in call().
     */
    public final ChemicalDaoImpl dao;
    /**
     * Bound by the caller before construction; call() runs it but never releases it.
     */
    public final RoomSQLiteQuery query;

    @Override
    public final ChemicalEntity call() {
        ChemicalEntity chemicalEntity;
        int index8;
        int index4;
        ChemicalDaoImpl daoImpl = dao;
        RoomDatabase roomDatabase = daoImpl.__db;
        Cursor query = DBUtil.query(roomDatabase, this.query, false);
        try {
            // Each lookup throws if the result set lacks that column name, so a renamed or missing
            // column fails before any row is read rather than yielding a half-filled entity.
            int index = CursorUtil.getColumnIndexOrThrow(query, "localChemicalId");
            int index2 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int index3 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int index5 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int index6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int index7 = CursorUtil.getColumnIndexOrThrow(query, "category");
            int index9 = CursorUtil.getColumnIndexOrThrow(query, "companyName");
            int index10 = CursorUtil.getColumnIndexOrThrow(query, "materialClassification");
            int index11 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            index4 = CursorUtil.getColumnIndexOrThrow(query, "carrier");
            index8 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            int index12 = CursorUtil.getColumnIndexOrThrow(query, "restrictedUse");
            int index13 = CursorUtil.getColumnIndexOrThrow(query, "referenceId");
            int index14 = CursorUtil.getColumnIndexOrThrow(query, "epaRegistration");
            // Only the first row is mapped; further rows are ignored, and an empty result makes
            // call() return null.
            boolean isMovedToFirstElement = query.moveToFirst();
            // Declared outside the branch and reused for epaRegistration, so it stays null when
            // that column is NULL.
            String string = null;
            if (isMovedToFirstElement) {
                String string2;
                boolean z2;
                boolean z3;
                boolean z4;
                ChemicalEntity chemicalEntity2 = new ChemicalEntity();
                if (query.isNull(index)) {
                    string2 = null;
                } else {
                    string2 = query.getString(index);
                }
                chemicalEntity2.setId(string2);
                String string3 = query.isNull(index2) ? null : query.getString(index2);
                chemicalEntity2.setServerId(string3);
                String string4 = query.isNull(index3) ? null : query.getString(index3);
                chemicalEntity2.setOrgId(string4);
                String string5 = query.isNull(index5) ? null : query.getString(index5);
                chemicalEntity2.setName(string5);
                String string6 = query.isNull(index6) ? null : query.getString(index6);
                chemicalEntity2.setType(string6);
                String string7 = query.isNull(index7) ? null : query.getString(index7);
                chemicalEntity2.setCategory(string7);
                String string8 = query.isNull(index9) ? null : query.getString(index9);
                chemicalEntity2.setCompanyName(string8);
                String string9 = query.isNull(index10) ? null : query.getString(index10);
                chemicalEntity2.setMaterialClassification(string9);
                // There is no null check here: whatever getLong gives for the stored value,
                // including for a NULL column, goes straight to DateConverter.toDate.
                chemicalEntity2.setModifiedTime(DateConverter.toDate(query.getLong(index11)));
                // The three flags are stored as integers and any nonzero value counts as true, so
                // 1 or 2 both set carrier to true and only 0 sets it to false.
                if (query.getInt(index4) == 0) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                chemicalEntity2.setCarrier(z2);
                if (query.getInt(index8) == 0) {
                    z3 = false;
                } else {
                    z3 = true;
                }
                chemicalEntity2.setArchived(z3);
                if (query.getInt(index12) == 0) {
                    z4 = false;
                } else {
                    z4 = true;
                }
                chemicalEntity2.setRestrictedUse(z4);
                String string10 = query.isNull(index13) ? null : query.getString(index13);
                chemicalEntity2.setReferenceId(string10);
                if (!query.isNull(index14)) {
                    string = query.getString(index14);
                }
                chemicalEntity2.setEpaRegistration(string);
                chemicalEntity = chemicalEntity2;
            } else {
                chemicalEntity = null;
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws, while the
            // query stays acquired for later runs.
            query.close();
        }
        return chemicalEntity;
    }

    // Releases the pooled query once this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
