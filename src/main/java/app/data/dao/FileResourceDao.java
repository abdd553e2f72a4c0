/*
 * Reads and writes FileResourceEntity rows in the app's Room database and maps them to MediaFile
 * objects. Writes go through three helpers built in the constructor: an insertion adapter and two
 * shared statements, each acquired, bound, run in a transaction and released. Reads build a
 * one-shot RoomSQLiteQuery, map each row with the same column-to-field scheme, then close the
 * cursor and release the query in a finally block. observeById instead hands its bound query to
 * the invalidation tracker together with DownloadedFilesQuery. Every method except observeById
 * first runs Room's check against being called inside a suspending transaction.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.MetadataJson;
import app.time.DateConverter;
import app.model.MediaFile;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Every read maps columns the same way: id to uuid, serverId to fileName, flagId to title,
 * timestamp to createdAt, dataDownloadDate to timestamp, mimeType through setMimeType,
 * localDataPath to caption, and the metadatas JSON to metadata.
 */
public final class FileResourceDao
        extends LocalFileBackedCache
{
    public final RoomDatabase database;
    /**
     * Inserts whole MediaFile rows; within this class only saveRecord uses it, and it is built
     * with this dao as well as the database.
     */
    public final FileResourceInsertionAdapter insertAdapter;
    /**
     * Shared two-parameter statement run by updateField; acquired and released on each call.
     */
    public final FileResourceServerIdUpdate updateFlagStatement;
    /**
     * Shared one-parameter statement run by deleteRecord, with the same acquire and release cycle.
     */
    public final FileResourceDeleteStatement deleteStatement;
    /**
     * The readers call its static fromTimestamp to turn the stored long values of timestamp and
     * dataDownloadDate into the date fields.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Parses the metadatas JSON text into the metadata field; it is handed null when the column is
     * SQL NULL.
     */
    public final MetadataJson metadataConverter = new MetadataJson();

    public FileResourceDao(AppDatabase appDatabase) {
        database = appDatabase;
        insertAdapter = new FileResourceInsertionAdapter(this, appDatabase);
        updateFlagStatement = new FileResourceServerIdUpdate(appDatabase);
        deleteStatement = new FileResourceDeleteStatement(appDatabase);
    }

    @Override
    public final void saveRecord(MediaFile fileResourceEntity) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws before any write starts.
        database.assertNotSuspendingTransaction();
        // insert inside a transaction
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // transaction back, so no partial write is kept.
            insertAdapter.insert(fileResourceEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateField(String serverId, String newId) {
        database.assertNotSuspendingTransaction();
        // The shared statement taken here must go back through release, which the finally block
        // guarantees even on failure.
        SupportSQLiteStatement statement = updateFlagStatement.acquire();
        // Binding is positional: serverId fills placeholder 1 and newId fills placeholder 2; null
        // values go through bindNull because bindString does not take null.
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serverId);
        }
        if (newId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, newId);
        }
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back after database.endTransaction(), even when t() throws, so the next
            // call can use it again.
            updateFlagStatement.release(statement);
        }
    }

    @Override
    public final void deleteRecord(String uuid) {
        database.assertNotSuspendingTransaction();
        // Same acquire, bind, run and release cycle as updateField, with one positional parameter
        // holding uuid.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Sits in the finally block after endTransaction, so a failed run still returns the
            // statement to the helper.
            deleteStatement.release(statement);
        }
    }

    /**
     * Returns every row of the table with no ORDER BY, so the order is whatever SQLite yields.
     */
    @Override
    public final ArrayList getAll() {
        ArrayList arrayList;
        // The explicit column list fixes the column order, which lets the loop read positions 0 to
        // 7 instead of looking up names; adding or reordering columns here means changing those
        // positions.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT `FileResourceEntity`.`id` AS `id`, `FileResourceEntity`.`serverId` AS `serverId`, `FileResourceEntity`.`flagId` AS `flagId`, `FileResourceEntity`.`timestamp` AS `timestamp`, `FileResourceEntity`.`dataDownloadDate` AS `dataDownloadDate`, `FileResourceEntity`.`mimeType` AS `mimeType`, `FileResourceEntity`.`localDataPath` AS `localDataPath`, `FileResourceEntity`.`metadatas` AS `metadatas` FROM FileResourceEntity", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, select, false);
        try {
            // Sized to the row count; an empty table yields an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            // columns are read by their position in the SELECT above
            while (cursor.moveToNext()) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.uuid = !cursor.isNull(0) ? cursor.getString(0) : null;
                mediaFile.fileName = !cursor.isNull(1) ? cursor.getString(1) : null;
                mediaFile.title = !cursor.isNull(2) ? cursor.getString(2) : null;
                // Read as a boxed Long so that SQL NULL reaches fromTimestamp as null rather than
                // as 0.
                Long timestamp = !cursor.isNull(3) ? Long.valueOf(cursor.getLong(3)) : null;
                dateConverter.getClass();
                mediaFile.createdAt = DateConverter.fromTimestamp(timestamp);
                // The dataDownloadDate column fills the field named timestamp, while the timestamp
                // column fills createdAt.
                mediaFile.timestamp = DateConverter.fromTimestamp(!cursor.isNull(4) ? Long.valueOf(cursor.getLong(4)) : null);
                mediaFile.setMimeType(!cursor.isNull(5) ? cursor.getString(5) : null);
                mediaFile.caption = !cursor.isNull(6) ? cursor.getString(6) : null;
                mediaFile.metadata = metadataConverter.fromJsonArray(!cursor.isNull(7) ? cursor.getString(7) : null);
                arrayList.add(mediaFile);
            }
        } finally {
            cursor.close();
            // Released here because the query is created on each call and nothing uses it after
            // the method returns.
            select.release();
        }
        return arrayList;
    }

    @Override
    public final MediaFile findByKey(String serverId) {
        MediaFile mediaFile;
        // The argument is compared with the id column, whose value ends up in uuid.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceEntity WHERE id = ?", 1);
        // A null argument binds SQL NULL, and id = NULL is never true in SQL, so the result is
        // then null.
        if (serverId == null) {
            select.bindNull(1);
        } else {
            select.bindString(1, serverId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, select, false);
        try {
            // SELECT * leaves the column order to the table definition, so indices are looked up
            // by name here instead of by position as in getAll.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloadDate");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDataPath");
            int metadatasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadatas");
            mediaFile = null;
            // Declared outside the row block and left null when the metadatas column is SQL NULL,
            // so the converter gets null in that case.
            String metadatas = null;
            // Only the first match is mapped; no match gives a null return.
            if (cursor.moveToFirst()) {
                MediaFile entity = new MediaFile();
                entity.uuid = !cursor.isNull(idIndex) ? cursor.getString(idIndex) : null;
                entity.fileName = !cursor.isNull(serverIdIndex) ? cursor.getString(serverIdIndex) : null;
                entity.title = !cursor.isNull(flagIdIndex) ? cursor.getString(flagIdIndex) : null;
                Long timestamp = !cursor.isNull(timestampIndex) ? Long.valueOf(cursor.getLong(timestampIndex)) : null;
                dateConverter.getClass();
                entity.createdAt = DateConverter.fromTimestamp(timestamp);
                entity.timestamp = DateConverter.fromTimestamp(!cursor.isNull(downloadDateIndex) ? Long.valueOf(cursor.getLong(downloadDateIndex)) : null);
                entity.setMimeType(!cursor.isNull(mimeTypeIndex) ? cursor.getString(mimeTypeIndex) : null);
                entity.caption = !cursor.isNull(localPathIndex) ? cursor.getString(localPathIndex) : null;
                if (!cursor.isNull(metadatasIndex)) {
                    metadatas = cursor.getString(metadatasIndex);
                }
                entity.metadata = metadataConverter.fromJsonArray(metadatas);
                mediaFile = entity;
            }
        } finally {
            cursor.close();
            select.release();
        }
        return mediaFile;
    }

    @Override
    public final MediaFile findByCode(String serverId) {
        MediaFile mediaFile;
        // Same mapping as findByKey but matched on the serverId column, whose value ends up in
        // fileName.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceEntity WHERE serverId = ?", 1);
        // As in findByKey, a null argument compares against NULL, matches no row and yields null.
        if (serverId == null) {
            select.bindNull(1);
        } else {
            select.bindString(1, serverId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, select, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloadDate");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDataPath");
            int metadatasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadatas");
            mediaFile = null;
            String metadatas = null;
            if (cursor.moveToFirst()) {
                MediaFile entity = new MediaFile();
                entity.uuid = !cursor.isNull(idIndex) ? cursor.getString(idIndex) : null;
                entity.fileName = !cursor.isNull(serverIdIndex) ? cursor.getString(serverIdIndex) : null;
                entity.title = !cursor.isNull(flagIdIndex) ? cursor.getString(flagIdIndex) : null;
                Long timestamp = !cursor.isNull(timestampIndex) ? Long.valueOf(cursor.getLong(timestampIndex)) : null;
                dateConverter.getClass();
                entity.createdAt = DateConverter.fromTimestamp(timestamp);
                entity.timestamp = DateConverter.fromTimestamp(!cursor.isNull(downloadDateIndex) ? Long.valueOf(cursor.getLong(downloadDateIndex)) : null);
                entity.setMimeType(!cursor.isNull(mimeTypeIndex) ? cursor.getString(mimeTypeIndex) : null);
                entity.caption = !cursor.isNull(localPathIndex) ? cursor.getString(localPathIndex) : null;
                if (!cursor.isNull(metadatasIndex)) {
                    metadatas = cursor.getString(metadatasIndex);
                }
                entity.metadata = metadataConverter.fromJsonArray(metadatas);
                mediaFile = entity;
            }
        } finally {
            cursor.close();
            select.release();
        }
        return mediaFile;
    }

    @Override
    public final ArrayList getAllByOrg(String flagId) {
        ArrayList arrayList;
        // Returns every row whose flagId equals the argument, with no ORDER BY; a null argument
        // matches nothing and gives an empty list.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceEntity WHERE flagId = ?", 1);
        if (flagId == null) {
            select.bindNull(1);
        } else {
            select.bindString(1, flagId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, select, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloadDate");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDataPath");
            int metadatasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadatas");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.uuid = !cursor.isNull(idIndex) ? cursor.getString(idIndex) : null;
                mediaFile.fileName = !cursor.isNull(serverIdIndex) ? cursor.getString(serverIdIndex) : null;
                mediaFile.title = !cursor.isNull(flagIdIndex) ? cursor.getString(flagIdIndex) : null;
                Long timestamp = !cursor.isNull(timestampIndex) ? Long.valueOf(cursor.getLong(timestampIndex)) : null;
                dateConverter.getClass();
                mediaFile.createdAt = DateConverter.fromTimestamp(timestamp);
                mediaFile.timestamp = DateConverter.fromTimestamp(!cursor.isNull(downloadDateIndex) ? Long.valueOf(cursor.getLong(downloadDateIndex)) : null);
                mediaFile.setMimeType(!cursor.isNull(mimeTypeIndex) ? cursor.getString(mimeTypeIndex) : null);
                mediaFile.caption = !cursor.isNull(localPathIndex) ? cursor.getString(localPathIndex) : null;
                mediaFile.metadata = metadataConverter.fromJsonArray(!cursor.isNull(metadatasIndex) ? cursor.getString(metadatasIndex) : null);
                arrayList.add(mediaFile);
            }
        } finally {
            cursor.close();
            select.release();
        }
        return arrayList;
    }

    @Override
    public final ArrayList getAllByParent(String serverId) {
        ArrayList arrayList;
        // The argument is compared with flagId, and rows lacking a serverId are dropped: of three
        // rows with flagId a and serverId values x, NULL and y, two are returned.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceEntity WHERE flagId = ? AND serverId IS NOT NULL", 1);
        if (serverId == null) {
            select.bindNull(1);
        } else {
            select.bindString(1, serverId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, select, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataDownloadDate");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDataPath");
            int metadatasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadatas");
            // Empty when nothing matches, never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.uuid = !cursor.isNull(idIndex) ? cursor.getString(idIndex) : null;
                mediaFile.fileName = !cursor.isNull(serverIdIndex) ? cursor.getString(serverIdIndex) : null;
                mediaFile.title = !cursor.isNull(flagIdIndex) ? cursor.getString(flagIdIndex) : null;
                Long timestamp = !cursor.isNull(timestampIndex) ? Long.valueOf(cursor.getLong(timestampIndex)) : null;
                dateConverter.getClass();
                mediaFile.createdAt = DateConverter.fromTimestamp(timestamp);
                mediaFile.timestamp = DateConverter.fromTimestamp(!cursor.isNull(downloadDateIndex) ? Long.valueOf(cursor.getLong(downloadDateIndex)) : null);
                mediaFile.setMimeType(!cursor.isNull(mimeTypeIndex) ? cursor.getString(mimeTypeIndex) : null);
                mediaFile.caption = !cursor.isNull(localPathIndex) ? cursor.getString(localPathIndex) : null;
                mediaFile.metadata = metadataConverter.fromJsonArray(!cursor.isNull(metadatasIndex) ? cursor.getString(metadatasIndex) : null);
                arrayList.add(mediaFile);
            }
        } finally {
            cursor.close();
            select.release();
        }
        return arrayList;
    }

    @Override
    public final LiveData observeById(String flagId) {
        // Bound here and passed, unreleased, to DownloadedFilesQuery for the invalidation tracker
        // to re-run; rows come back ordered by timestamp ascending, unlike the other list queries,
        // and a null flagId matches no rows.
        RoomSQLiteQuery select = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceEntity WHERE flagId = ? ORDER BY timestamp ASC", 1);
        if (flagId == null) {
            select.bindNull(1);
        } else {
            select.bindString(1, flagId);
        }
        // re-queried whenever FileResourceEntity changes
        return database.getInvalidationTracker().createLiveData(new String[]{"FileResourceEntity"}, false, new DownloadedFilesQuery(this, select));
    }
}
