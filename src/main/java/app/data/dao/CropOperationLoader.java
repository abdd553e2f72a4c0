/*
 * Runs a prepared Room query on the season-progress DAO's database and turns every result row into
 * a SeasonProgressEntity, returning them as a list. The query is kept for the loader's lifetime,
 * so repeated call() invocations rerun the same bound query. It goes back to Room's pool only in
 * finalize, once the loader is garbage collected. Each call opens its own cursor and closes it in
 * a finally block, even when mapping a row throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import app.time.DateConverter;
import app.model.SeasonProgressEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class CropOperationLoader implements Callable {
    public final SeasonProgressDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public CropOperationLoader(SeasonProgressDaoImpl seasonProgressDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = seasonProgressDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query2 = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Column positions are looked up by name once, before the row loop, so the mapping
            // does not depend on the column order of the SELECT.
            int columnIndex = CursorUtil.getColumnIndex(query2, "orgId");
            int columnIndex2 = CursorUtil.getColumnIndex(query2, "season");
            int columnIndex3 = CursorUtil.getColumnIndex(query2, "operationType");
            int columnIndex4 = CursorUtil.getColumnIndex(query2, "crop");
            int columnIndex5 = CursorUtil.getColumnIndex(query2, "synced");
            int columnIndex6 = CursorUtil.getColumnIndex(query2, "modifiedDate");
            int columnIndex7 = CursorUtil.getColumnIndex(query2, "area");
            // Presized to the cursor's row count; an empty result yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                SeasonProgressEntity seasonProgressEntity = new SeasonProgressEntity();
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                seasonProgressEntity.orgId = string;
                String string2 = query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2);
                seasonProgressEntity.season = string2;
                String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                seasonProgressEntity.operationType = string3;
                String string4 = query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4);
                seasonProgressEntity.crop = string4;
                // synced is stored as an integer: 0 maps to false and any other value, e.g. 1 or
                // 2, maps to true.
                boolean z = true;
                if (query2.getInt(columnIndex5) == 0) {
                    z = false;
                }
                seasonProgressEntity.setSynced(z);
                // modifiedDate has no null check here: the column is read as a long and handed to
                // DateConverter as a boxed value.
                Long valueOf = Long.valueOf(query2.getLong(columnIndex6));
                DateTime dateTime = DateConverter.toDateTime(valueOf);
                seasonProgressEntity.modifiedDate = dateTime;
                // area keeps SQL NULL as a null Double instead of 0.0, so a missing area stays
                // distinct from zero.
                seasonProgressEntity.area = query2.isNull(columnIndex7) ? null : Double.valueOf(query2.getDouble(columnIndex7));
                arrayList.add(seasonProgressEntity);
            }
            return arrayList;
        } finally {
            query2.close();
        }
    }
}
