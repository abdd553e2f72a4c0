/*
 * Reads a Room query's result into a list of SeasonProgressEntity, one per row. Column indexes are
 * looked up by name once, before the loop, so the query may return the columns in any order, but a
 * missing name throws. NULL text columns fail the not-null checks, while area maps NULL to a null
 * Double. The query is released only when this callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import app.model.SeasonProgressEntity;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class OperationListCallable implements Callable {
    public final SeasonProgressDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OperationListCallable(SeasonProgressDaoImpl cropOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = cropOperationDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor c = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Looked up once, before the loop, so each row is read by cached index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, "season");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, "operationType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, "crop");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, "synced");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, "modifiedDate");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, "area");
            // Presized to the row count, since each row adds exactly one entity.
            ArrayList arrayList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                SeasonProgressEntity seasonProgressEntity = new SeasonProgressEntity();
                String string = c.isNull(columnIndexOrThrow) ? null : c.getString(columnIndexOrThrow);
                // Throws if orgId was NULL; the same check guards season, operationType and crop
                // below.
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                seasonProgressEntity.orgId = string;
                String string2 = c.isNull(columnIndexOrThrow2) ? null : c.getString(columnIndexOrThrow2);
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                seasonProgressEntity.season = string2;
                String string3 = c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3);
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                seasonProgressEntity.operationType = string3;
                String string4 = c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4);
                Intrinsics.checkNotNullParameter(string4, "<set-?>");
                seasonProgressEntity.crop = string4;
                // synced is stored as an int, and any non-zero value means true.
                seasonProgressEntity.setSynced(c.getInt(columnIndexOrThrow5) != 0);
                Long valueOf = c.getLong(columnIndexOrThrow6);
                // getClass() only dereferences the converter field. The conversion is the static
                // DateConverter.toDateTime applied to the boxed long.
                this.dao.dateTimeConverter.getClass();
                DateTime modifiedDate = DateConverter.toDateTime(valueOf);
                Intrinsics.checkNotNullParameter(modifiedDate, "<set-?>");
                seasonProgressEntity.modifiedDate = modifiedDate;
                // area is the only nullable column here: NULL stays null, and otherwise the value
                // is boxed, so 12.5 becomes Double 12.5.
                seasonProgressEntity.area = c.isNull(columnIndexOrThrow7) ? null : Double.valueOf(c.getDouble(columnIndexOrThrow7));
                arrayList.add(seasonProgressEntity);
            }
            return arrayList;
        } finally {
            c.close();
        }
    }

    @Override
    public final void finalize() {
        // Ties the query's release to garbage collection of this callable.
        this.statement.release();
    }
}
