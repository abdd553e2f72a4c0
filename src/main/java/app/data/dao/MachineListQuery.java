/*
 * Runs a bound Room query and turns every row into a Prescription that wraps a FileEntity built
 * from seventeen named columns. When every one of those columns is NULL, the prescription gets a
 * null file instead, so each row still yields exactly one Prescription. Dates go through the
 * static DateConverter. The cursor is closed after each call; the query is released only in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FileEntity;
import app.time.DateConverter;
import mappers.Prescription;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MachineListQuery implements Callable {

    public final FileEntityDaoImpl database;

     public final RoomSQLiteQuery query;

     public MachineListQuery(FileEntityDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.database = dao;
        this.query = roomSqlQuery;
    }

    public Object call() {
        final FileEntityDaoImpl dao = this.database;
        ArrayList arrayList;
        final Cursor cursor = DBUtil.query(dao.database, this.query, false);
        try {
            // All seventeen positions are resolved before the loop; any missing column throws
            // IllegalArgumentException.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "delayProcessing");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "nativeSize");
            final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "new");
            final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
            final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "transferPending");
            final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "visibleViaShare");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FileEntity file;
                // an all-null row (e.g. from an outer join) yields a prescription without a file
                if (cursor.isNull(columnIndex) && cursor.isNull(columnIndex2) && cursor.isNull(columnIndex3) && cursor.isNull(columnIndex4) && cursor.isNull(columnIndex5) && cursor.isNull(columnIndex6) && cursor.isNull(columnIndex7) && cursor.isNull(columnIndex8) && cursor.isNull(columnIndex9) && cursor.isNull(columnIndex10) && cursor.isNull(columnIndex11) && cursor.isNull(columnIndex12) && cursor.isNull(columnIndex13) && cursor.isNull(columnIndex14) && cursor.isNull(columnIndex15) && cursor.isNull(columnIndex16) && cursor.isNull(columnIndex17)) {
                    file = null;
                } else {
                    file = new FileEntity();

                    // The serverId column is written straight to the id field, not through a
                    // setter.
                    file.id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);

                    file.setOrgId(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));

                    // Integer flags: 0 is false, any other value true; a NULL reads as whatever
                    // getInt returns for it.
                    file.setArchived(cursor.getInt(columnIndex3) != 0);

                    // Read with getLong without a null check, so fromMillis always receives a
                    // number.
                    Long time_created = cursor.getLong(columnIndex4);
                    DateConverter dateConverter = dao.converter;
                    dateConverter.getClass();

                    file.setCreatedTime(DateConverter.fromMillis(time_created));

                    file.setModifiedTime(DateConverter.fromMillis(cursor.getLong(columnIndex5)));
                    file.setDelayProcessing(cursor.getInt(columnIndex6) != 0);
                    file.setFormat(cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7));
                    file.setManufacturer(cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8));
                    file.setName(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                    // nativeSize stays null for NULL, unlike the timestamps, which are always read
                    // as numbers.
                    file.setNativeSize(cursor.isNull(columnIndex10) ? null : Long.valueOf(cursor.getLong(columnIndex10)));
                    file.setNew(cursor.getInt(columnIndex11) != 0);
                    file.setShared(cursor.getInt(columnIndex12) != 0);
                    file.setSource(cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13));
                    file.setStatus(cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                    file.setTransferPending(cursor.getInt(columnIndex15) != 0);
                    file.setType(cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16));
                    file.setVisibleViaShare(cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17));
                }

                // One Prescription per row, even when file is null, so the list size equals the
                // row count.
                final Prescription prescription = new Prescription();
                prescription.setFile(file);

                arrayList.add(prescription);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query goes back to Room's pool only at garbage collection; call must not run after that.
     */
    public void finalize() {
        this.query.release();
    }
}
