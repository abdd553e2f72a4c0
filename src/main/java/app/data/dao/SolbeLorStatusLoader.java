/*
 * Runs a Room query and maps the first row, if there is one, into a SolbeLorRequest, returning
 * null when the result is empty. Integer status and type codes go through their converters, the
 * start and end dates stay strings, and a null lastSyncTime stays a null date. The cursor is
 * closed on each call while the query lives until finalize, so the loader can be called again.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.SolbeLorRequest;
import com.wellatec.myoperations.data.pojo.SolbeLorStatus;
import app.time.DateConverter;
import app.status.SolbeLorStatusConverter;
import app.status.ReferenceTypeConverter;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class SolbeLorStatusLoader implements Callable<SolbeLorRequest> {
    public final SolbeLorStatusDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SolbeLorStatusLoader(SolbeLorStatusDaoImpl solbeLorStatusDaoImpl, RoomSQLiteQuery query) {
        this.dao = solbeLorStatusDaoImpl;
        this.query = query;
    }

    @Override
    public SolbeLorRequest call() throws Exception {
        SolbeLorRequest solbeLorRequest = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateInclusive");
            int lastSyncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncTime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Only the first row is used; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String orgId;
                if (cursor.isNull(orgIdIndex)) {
                    orgId = null;
                } else {
                    orgId = cursor.getString(orgIdIndex);
                }
                // Status is stored as an integer code and read without a null check before
                // conversion.
                int statusValue = cursor.getInt(statusIndex);
                this.dao.statusConverter.getClass();
                SolbeLorStatus status = SolbeLorStatusConverter.toStatus(statusValue);
                SolbeLorRequest request = new SolbeLorRequest(orgId, cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), status);
                // Boxed so that a null sync time reaches fromMillis as null rather than 0.
                Long lastSyncTime = !cursor.isNull(lastSyncTimeIndex) ? Long.valueOf(cursor.getLong(lastSyncTimeIndex)) : null;
                this.dao.dateConverter.getClass();
                request.date = DateConverter.fromMillis(lastSyncTime);

                // The integer type code is converted and stored as the request's statusType.
                int type = cursor.getInt(typeIndex);
                this.dao.typeConverter.getClass();
                request.statusType = ReferenceTypeConverter.toType(type);
                solbeLorRequest = request;
            }
            return solbeLorRequest;
        } finally {
            cursor.close();
        }
    }

    /**
     * Released only on finalization because call may run again over the same bound query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
