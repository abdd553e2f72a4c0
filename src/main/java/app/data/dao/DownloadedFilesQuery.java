/*
 * Runs a prepared Room query over file resource rows and maps each row to a MediaFile, in cursor
 * order. Column positions are resolved by name once, before iterating. The two time columns pass
 * through DateConverter.fromMillis, and the metadata column passes through the DAO's JSON
 * converter. The cursor is closed on every path, and the statement is released when this callable
 * is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.MediaFile;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class DownloadedFilesQuery implements Callable {
    public final FileResourceDao dao;
    public final RoomSQLiteQuery statement;

    public DownloadedFilesQuery(FileResourceDao fileResourceDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fileResourceDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Long createdMillis;
        String id;
        Long downloadMillis;
        FileResourceDao fileResourceDao = this.dao;
        Cursor rawQuery = DBUtil.query(fileResourceDao.database, this.statement, false);
        try {
            // Looking columns up by name keeps the mapping independent of the SELECT column order.
            // A missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(rawQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(rawQuery, "serverId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(rawQuery, "flagId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(rawQuery, "timestamp");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(rawQuery, "dataDownloadDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(rawQuery, "mimeType");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(rawQuery, "localDataPath");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(rawQuery, "metadatas");
            // Presizing to the row count means the list does not need to grow while rows are
            // appended, and no rows give an empty list.
            ArrayList arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                MediaFile mediaFile = new MediaFile();
                if (rawQuery.isNull(columnIndexOrThrow)) {
                    id = null;
                } else {
                    id = rawQuery.getString(columnIndexOrThrow);
                }
                // Columns land in differently named fields: id goes to uuid, serverId to fileName,
                // flagId to title, timestamp to createdAt, dataDownloadDate to timestamp, and
                // localDataPath to caption.
                mediaFile.uuid = id;
                mediaFile.fileName = rawQuery.isNull(columnIndexOrThrow2) ? null : rawQuery.getString(columnIndexOrThrow2);
                mediaFile.title = rawQuery.isNull(columnIndexOrThrow3) ? null : rawQuery.getString(columnIndexOrThrow3);
                // downloadMillis is reset for each row, so a NULL dataDownloadDate yields
                // fromMillis(null) and never the previous row's value.
                downloadMillis = null;
                if (rawQuery.isNull(columnIndexOrThrow4)) {
                    createdMillis = null;
                } else {
                    createdMillis = Long.valueOf(rawQuery.getLong(columnIndexOrThrow4));
                }
                DateConverter dateConverter = fileResourceDao.dateConverter;
                // getClass() only forces a null check on the converter field; the conversions use
                // the static fromMillis.
                dateConverter.getClass();
                mediaFile.createdAt = DateConverter.fromMillis(createdMillis);
                if (!rawQuery.isNull(columnIndexOrThrow5)) {
                    downloadMillis = Long.valueOf(rawQuery.getLong(columnIndexOrThrow5));
                }
                mediaFile.timestamp = DateConverter.fromMillis(downloadMillis);
                mediaFile.setMimeType(rawQuery.isNull(columnIndexOrThrow6) ? null : rawQuery.getString(columnIndexOrThrow6));
                mediaFile.caption = rawQuery.isNull(columnIndexOrThrow7) ? null : rawQuery.getString(columnIndexOrThrow7);
                // A NULL metadatas column is handed to fromJsonArray as null.
                mediaFile.metadata = fileResourceDao.metadataConverter.fromJsonArray(rawQuery.isNull(columnIndexOrThrow8) ? null : rawQuery.getString(columnIndexOrThrow8));
                arrayList.add(mediaFile);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
