/*
 * Callable that runs a Room query and maps every row to a TagRecord by column positions 0 to 3,
 * returning an empty list when there are no rows. The cursor is closed on every path. The query is
 * kept for reuse and released to the pool only when the loader is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.TagRecord;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TagRecordListLoader implements Callable<List<TagRecord>> {
    public final ZalleVioDao dao;
    public final RoomSQLiteQuery query;

    public TagRecordListLoader(ZalleVioDao zalleVioDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = zalleVioDao;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<TagRecord> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            ArrayList<TagRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TagRecord tagRecord = new TagRecord();
                tagRecord.tagId = cursor.isNull(0) ? null : cursor.getString(0);
                tagRecord.title = cursor.isNull(1) ? null : cursor.getString(1);
                tagRecord.color = cursor.isNull(2) ? null : cursor.getString(2);
                // tagFlag is read with getInt and no isNull check, unlike the three text columns.
                tagRecord.tagFlag = cursor.getInt(3);
                arrayList.add(tagRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
