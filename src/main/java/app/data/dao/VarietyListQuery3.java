/*
 * Turns every row of a prepared query on the variety DAO's database into a VarietyEntity, in
 * cursor order. The DAO supplies both the database and the date converter. Column positions are
 * looked up once by name, each row is copied into a new entity, and the cursor is closed even if
 * mapping throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.model.VarietyEntity;

import app.time.DateConverter;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VarietyListQuery3 implements Callable<List<VarietyEntity>> {
    public final RoomSQLiteQuery statement;
    public final VarietyDao_Impl dao;


    public VarietyListQuery3(VarietyDao_Impl varietyDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = varietyDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<VarietyEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Sized to the row count, so adding rows never resizes the list.
            ArrayList<VarietyEntity> arrayList = new ArrayList<>(cursor.getCount());
            // Each lookup throws if the result lacks that column, so the query has to select all
            // nine names listed here.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localVarietyId");
            int serverIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cropNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
            int companyNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int modifiedTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int archivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int referenceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            // Each row gets its own new entity, so no two list entries share state.
            while (cursor.moveToNext()) {
                VarietyEntity varietyEntity = new VarietyEntity();
                // Text columns map a SQL NULL to a null field rather than an empty string.
                varietyEntity.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                varietyEntity.setServerId(cursor.isNull(serverIdColumn) ? null : cursor.getString(serverIdColumn));
                varietyEntity.setOrgId(cursor.isNull(orgIdColumn) ? null : cursor.getString(orgIdColumn));
                varietyEntity.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                varietyEntity.setCropName(cursor.isNull(cropNameColumn) ? null : cursor.getString(cropNameColumn));
                varietyEntity.setCompanyName(cursor.isNull(companyNameColumn) ? null : cursor.getString(companyNameColumn));
                // Dereferences the DAO's converter, so a missing converter throws here, on the
                // first row.
                this.dao.__dateConverter.getClass();
                // Read with getLong and no null check, then turned into a time value by
                // DateConverter.fromTimestamp.
                varietyEntity.setModifiedTime(DateConverter.fromTimestamp(cursor.getLong(modifiedTimeColumn)));
                // Any nonzero integer counts as archived, for example 1 gives true and 0 gives
                // false.
                varietyEntity.setArchived(cursor.getInt(archivedColumn) != 0);
                varietyEntity.setReferenceId(cursor.isNull(referenceIdColumn) ? null : cursor.getString(referenceIdColumn));
                arrayList.add(varietyEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query only when this object is finalized.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
