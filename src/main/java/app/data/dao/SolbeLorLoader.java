/*
 * Reads six columns by name and maps them onto a SolbeLorRequest's constructor arguments plus two
 * fields set afterwards. Status and type are stored as integers and turned into model values by
 * the DAO's converters, and the last sync time goes through its date converter. The query lives as
 * long as the loader and is released only in finalize, while each call opens and closes its own
 * cursor.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.SolbeLorStatus;

import androidx.room.util.CursorUtil;
import app.model.SolbeLorRequest;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the stored query to a SolbeLorRequest. It returns null when there
 * are no rows.
 */
public final class SolbeLorLoader implements Callable<Object> {
    public final SolbeLorStatusDaoImpl repository;
    public final RoomSQLiteQuery query;

    public SolbeLorLoader(SolbeLorStatusDaoImpl solbeLorStatusDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.repository= solbeLorStatusDaoImpl;
        this.query= roomSqlQuery;
    }

    /**
     * Returns the query to Room's pool when the loader is collected, so repeated call() runs can
     * reuse it until then.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        SolbeLorRequest result;
        Cursor cursor= DBUtil.query(this.repository.database,this.query,false);
        try {
            // getColumnIndexOrThrow fails when the query does not project a column, so all six
            // names must appear in the SQL even when no row matches.
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,"orgId");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor,"status");
            int startDateIndex= CursorUtil.getColumnIndexOrThrow(cursor,"startDate");
            int endDateInclusiveIndex = CursorUtil.getColumnIndexOrThrow(cursor,"endDateInclusive");
            int lastSyncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor,"lastSyncTime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor,"type");
            if (cursor.moveToFirst()) {
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                // status and type are read as plain ints and handed straight to their converters.
                SolbeLorStatus status = this.repository.statusConverter.toStatus(cursor.getInt(statusIndex));
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                String endDateInclusive = cursor.isNull(endDateInclusiveIndex) ? null : cursor.getString(endDateInclusiveIndex);
                SolbeLorRequest entity = new SolbeLorRequest(orgId,startDate,endDateInclusive,status);
                // date and statusType are not constructor arguments, so they are assigned on the
                // entity after it is built. A null lastSyncTime reaches the converter as null.
                entity.date = this.repository.dateConverter.fromTimestamp(cursor.isNull(lastSyncTimeIndex) ? null : Long.valueOf(cursor.getLong(lastSyncTimeIndex)));
                result = entity;
                // result already points to the same entity, so setting statusType after that
                // assignment still changes the returned object.
                entity.statusType = this.repository.typeConverter.toType(cursor.getInt(typeIndex));
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
