/*
 * Maps each row of a Room query on the operator DAO's database to an EntityDraft describing an
 * organization, keeping cursor order. Column indexes are looked up by name once, so a missing
 * column throws before any row is read. The cursor is closed in finally, and the query is released
 * in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class OrgListQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final OperatorDaoImpl dao;

    public OrgListQuery(OperatorDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int licenseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            // Presized to the row count. A query with no rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                EntityDraft organizationRef = new EntityDraft();
                String tmpOrgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                organizationRef.id = tmpOrgId;
                String tmpOrgGuid = cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex);
                // The guid column fills description.
                organizationRef.description = tmpOrgGuid;
                String tmpOrgName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                organizationRef.name = tmpOrgName;
                // The license column fills serverId.
                organizationRef.serverId = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                // dateModified is read with getLong and no NULL check, then boxed before
                // DateConverter turns it into a DateTime.
                DateTime lastModifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(dateModifiedIndex)));
                organizationRef.modifiedTime = lastModifiedTime;
                // archived is true for any nonzero stored value.
                organizationRef.archived = cursor.getInt(archivedIndex) != 0;
                arrayList.add(organizationRef);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
