/*
 * Reads variety rows with a prepared Room query and returns one VarietyEntity per row in cursor
 * order. Each entity starts empty and is filled through its setters, text columns keep NULL as
 * null, and the modified time passes through DateConverter. The cursor is closed in all cases, and
 * finalize() releases the query once this object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.VarietyEntity;

import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VarietyListQuery2 implements Callable<List<? extends VarietyEntity>> {
    public final VarietyDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public VarietyListQuery2(VarietyDao_Impl varietyDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = varietyDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<VarietyEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Indexes are resolved by name once; a result missing any of these nine columns throws
            // before any row is read.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "localVarietyId");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
            int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            // The list is presized to the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                VarietyEntity varietyEntity = new VarietyEntity();
                // The localVarietyId column is what feeds setId.
                varietyEntity.setId(cursor.isNull(column) ? null : cursor.getString(column));
                varietyEntity.setServerId(cursor.isNull(column2) ? null : cursor.getString(column2));
                varietyEntity.setOrgId(cursor.isNull(column3) ? null : cursor.getString(column3));
                varietyEntity.setName(cursor.isNull(column4) ? null : cursor.getString(column4));
                varietyEntity.setCropName(cursor.isNull(column5) ? null : cursor.getString(column5));
                varietyEntity.setCompanyName(cursor.isNull(column6) ? null : cursor.getString(column6));
                // Unlike the text columns, modifiedTime has no isNull check, so DateConverter
                // always receives a non-null Long from getLong.
                varietyEntity.setModifiedTime(DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(column7))));
                // archived becomes true for any non-zero stored value.
                varietyEntity.setArchived(cursor.getInt(column8) != 0);
                varietyEntity.setReferenceId(cursor.isNull(column9) ? null : cursor.getString(column9));
                arrayList.add(varietyEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
