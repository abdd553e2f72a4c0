/*
 * Reads every row of a prepared query on the variety DAO's database into a VarietyEntity through
 * its setters and returns the list. The cursor is closed in finally. Text columns become null when
 * NULL, modifiedTime becomes a DateTime through the DAO's date converter, and archived becomes a
 * boolean.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model.VarietyEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class VarietyQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final VarietyDao_Impl database;

    public VarietyQuery(VarietyDao_Impl varietyDao, RoomSQLiteQuery roomSqlQuery) {
        this.database = varietyDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = DBUtil.query(this.database.__db, this.statement, false);

        try {
            // Each index variable holds the column named in its call, not the one its name
            // suggests: type is localVarietyId, uuid is serverId, name is orgId, sort_order is
            // name, desc is cropName, parent_id is companyName, reference_id is modifiedTime,
            // created_time is archived and archived is referenceId.
            int type = CursorUtil.getColumnIndexOrThrow(cursorQuery, "localVarietyId");
            int uuid = CursorUtil.getColumnIndexOrThrow(cursorQuery, "serverId");

            int name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
            int sort_order = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");

            int desc = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cropName");
            int parent_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "companyName");

            int reference_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
            int created_time = CursorUtil.getColumnIndexOrThrow(cursorQuery, "archived");

            int archived = CursorUtil.getColumnIndexOrThrow(cursorQuery, "referenceId");
            // modified_time holds the row count and is used only to presize the list.
            int modified_time = cursorQuery.getCount();

            ArrayList arrayList = new ArrayList(modified_time);

            while (cursorQuery.moveToNext()) {
                final VarietyEntity entity = new VarietyEntity();
                String strValueOf = cursorQuery.isNull(type) ? null : cursorQuery.getString(type);

                entity.setId(strValueOf);

                String strValueOf2 = cursorQuery.isNull(uuid) ? null : cursorQuery.getString(uuid);
                entity.setServerId(strValueOf2);

                String string = cursorQuery.isNull(name) ? null : cursorQuery.getString(name);
                entity.setOrgId(string);

                String string2 = cursorQuery.isNull(sort_order) ? null : cursorQuery.getString(sort_order);
                entity.setName(string2);

                String string3 = cursorQuery.isNull(desc) ? null : cursorQuery.getString(desc);
                entity.setCropName(string3);

                String string4 = cursorQuery.isNull(parent_id) ? null : cursorQuery.getString(parent_id);
                entity.setCompanyName(string4);

                // Read with getLong and no NULL check, so fromTimestamp always gets a boxed Long.
                // getClass() throws only if the DAO's converter field is null.
                final Long valueOfLong = cursorQuery.getLong(reference_id);
                final DateConverter dateConverter = this.database.__dateConverter;
                dateConverter.getClass();

                final DateTime dateTime = DateConverter.fromTimestamp(valueOfLong);
                entity.setModifiedTime(dateTime);

                // Nonzero means archived: 1 gives true and 0 gives false.
                boolean isArchived = cursorQuery.getInt(created_time) != 0;
                entity.setArchived(isArchived);

                // The index in archived points at referenceId, so this sets the reference id, not
                // the archived flag.
                String string5 = cursorQuery.isNull(archived) ? null : cursorQuery.getString(archived);
                entity.setReferenceId(string5);

                arrayList.add(entity);
            }

            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // Gives the statement back to Room's pool on garbage collection.
        this.statement.release();
    }
}
