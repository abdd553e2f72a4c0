/*
 * Loads chemical rows for one prepared Room query and maps each row to a ChemicalEntity, returning
 * them as a list in cursor order. call runs the statement against the dao's database and resolves
 * all fourteen column positions once. It then walks the cursor row by row and closes it in a
 * finally block. The statement belongs to this object and is released only in finalize, so call
 * itself never releases it.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaldeRixQuery2 implements Callable<List<ChemicalEntity>>
{
    /**
     * Supplies the database handle (__db) the query runs on and the date converter touched while
     * mapping modifiedTime.
     */
    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery statement;
    
    public DaldeRixQuery2(final ChemicalDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    
    /**
     * Releases the query statement only when this object is garbage-collected; finishing call
     * leaves the statement unreleased.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
    
    @Override
    public final List<ChemicalEntity> call() {
        final String s = null;
        // The cursor is opened before the try, so a failure here leaves nothing to close; from the
        // next line on, every path closes the cursor in finally, including a missing-column
        // exception.
        final Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Each lookup throws if the result set lacks that column name, so a query that omits
            // any of the fourteen columns fails before a single row is mapped.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "localChemicalId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "category");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "companyName");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "materialClassification");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "carrier");
            final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "restrictedUse");
            final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "referenceId");
            final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "epaRegistration");
            // Capacity is the row count, so adding every row never grows the list; an empty result
            // gives an empty list, not null.
            final ArrayList list = new ArrayList<ChemicalEntity>(query.getCount());
            while (query.moveToNext()) {
                final ChemicalEntity chemicalEntity = new ChemicalEntity();
                String id;
                // Nullable text columns all follow one rule: SQL NULL becomes a null field, and
                // anything else is read as a string.
                if (query.isNull(columnIndex)) {
                    id = null;
                }
                else {
                    id = query.getString(columnIndex);
                }
                chemicalEntity.setId(id);
                String serverId;
                if (query.isNull(columnIndex2)) {
                    serverId = null;
                }
                else {
                    serverId = query.getString(columnIndex2);
                }
                chemicalEntity.setServerId(serverId);
                String orgId;
                if (query.isNull(columnIndex3)) {
                    orgId = null;
                }
                else {
                    orgId = query.getString(columnIndex3);
                }
                chemicalEntity.setOrgId(orgId);
                String name;
                if (query.isNull(columnIndex4)) {
                    name = null;
                }
                else {
                    name = query.getString(columnIndex4);
                }
                chemicalEntity.setName(name);
                String type;
                if (query.isNull(columnIndex5)) {
                    type = null;
                }
                else {
                    type = query.getString(columnIndex5);
                }
                chemicalEntity.setType(type);
                String category;
                if (query.isNull(columnIndex6)) {
                    category = null;
                }
                else {
                    category = query.getString(columnIndex6);
                }
                chemicalEntity.setCategory(category);
                String companyName;
                if (query.isNull(columnIndex7)) {
                    companyName = null;
                }
                else {
                    companyName = query.getString(columnIndex7);
                }
                chemicalEntity.setCompanyName(companyName);
                String materialClassification;
                if (query.isNull(columnIndex8)) {
                    materialClassification = null;
                }
                else {
                    materialClassification = query.getString(columnIndex8);
                }
                chemicalEntity.setMaterialClassification(materialClassification);
                // modifiedTime is read without a null check, so this column is treated as always
                // holding a value; the static fromTimestamp turns the raw long into the entity's
                // time, and the getClass call only dereferences the converter field.
                final long long1 = query.getLong(columnIndex9);
                this.dao.__dateConverter.getClass();
                chemicalEntity.setModifiedTime(DateConverter.fromTimestamp(long1));
                // Integer flags map to booleans by a nonzero test: a stored 0 gives false, while 1
                // or any other nonzero value such as 2 gives true; archived and restrictedUse
                // below use the same rule.
                boolean carrier = true;
                if (query.getInt(columnIndex10) == 0) {
                    carrier = false;
                }
                chemicalEntity.setCarrier(carrier);
                chemicalEntity.setArchived(query.getInt(columnIndex11) != 0);
                chemicalEntity.setRestrictedUse(query.getInt(columnIndex12) != 0);
                String referenceId;
                if (query.isNull(columnIndex13)) {
                    referenceId = null;
                }
                else {
                    referenceId = query.getString(columnIndex13);
                }
                chemicalEntity.setReferenceId(referenceId);
                // Starts from the null held in s and is replaced only when the column is not NULL.
                String epaRegistration = s;
                if (!query.isNull(columnIndex14)) {
                    epaRegistration = query.getString(columnIndex14);
                }
                chemicalEntity.setEpaRegistration(epaRegistration);
                list.add(chemicalEntity);
            }
            // The returned list holds one entity per cursor row, in the cursor's order.
            return (List<ChemicalEntity>)list;
        }
        finally {
            query.close();
        }
    }
}
