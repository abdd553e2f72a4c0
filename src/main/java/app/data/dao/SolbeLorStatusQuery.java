/*
 * Reads the first row of a Room query into a SolbeLorRequest, or returns null when the query
 * yields no rows. Status and type are stored as integers and decoded by SolbeLorStatusConverter
 * and ReferenceTypeConverter. Dates in the range stay as stored strings. The cursor is closed in
 * finally, and the query is released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.SolbeLorRequest;
import app.status.ReferenceTypeConverter;
import app.status.SolbeLorStatusConverter;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.SolbeLorStatus;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Maps at most one row to a SolbeLorRequest.
 */
public final class SolbeLorStatusQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final SolbeLorStatusDaoImpl dao;

    public SolbeLorStatusQuery(SolbeLorStatusDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        // Stays null unless the cursor has a first row, so an empty result reaches the caller as
        // null.
        SolbeLorRequest rinstance = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDateInclusiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateInclusive");
            int lastSyncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncTime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // moveToFirst reads only the first row, and any later rows are ignored.
            if (cursor.moveToFirst()) {
                String tmpOrgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                // status is read as an int with no NULL check before conversion.
                int tmp = cursor.getInt(statusIndex);
                SolbeLorStatus tmpStatus = SolbeLorStatusConverter.toStatus(tmp);
                // startDate and endDateInclusive are kept as the stored strings, not parsed.
                String tmpStartDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                String tmpEndDate = cursor.isNull(endDateInclusiveIndex) ? null : cursor.getString(endDateInclusiveIndex);
                // The constructor takes org id, start date, end date and status. lastSyncTime and
                // type are assigned afterward as fields.
                SolbeLorRequest rinstance2 = new SolbeLorRequest(tmpOrgId, tmpStartDate, tmpEndDate, tmpStatus);
                // A NULL lastSyncTime passes null into DateConverter.
                rinstance2.date = DateConverter.fromTimestamp(cursor.isNull(lastSyncTimeIndex) ? null : Long.valueOf(cursor.getLong(lastSyncTimeIndex)));
                int it = cursor.getInt(typeIndex);
                rinstance2.statusType = ReferenceTypeConverter.toType(it);
                rinstance = rinstance2;
            }
            return rinstance;
        } finally {
            cursor.close();
        }
    }
}
