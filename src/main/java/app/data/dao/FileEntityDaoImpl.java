/*
 * Reads and writes FileEntity rows in the Room database for the methods declared by
 * ItemRepository. One-shot reads acquire a pooled RoomSQLiteQuery, map the cursor field by field
 * into FileEntity objects, then close the cursor and release the query in finally. Observable
 * reads instead hand the bound query to a Callable (MachineListQuery, DocumentLoader or
 * FileWithBoundsQuery), which Room's invalidation tracker reruns whenever a listed table changes.
 * Every write runs inside a database transaction, so a batch either commits whole or rolls back.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FileEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

public final class FileEntityDaoImpl extends ItemRepository {
    /**
     * Used by the reading paths to turn the long values of createdTime and modifiedTime into
     * DateTime.
     */
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    /**
     * Built with this DAO and the database; upsertItems is its only caller here.
     */
    public final FileEntityInsertAdapter insertionAdapter;
    /**
     * Holds a FileEntityUpdateAdapter; deleteItems is the only method here that uses it.
     */
    public final FileEntityUpdateAdapter deletionAdapter;
    /**
     * Holds a FileEntityDeleteAdapter, built from the database alone; saveItems is the only method
     * here that uses it.
     */
    public final FileEntityDeleteAdapter upsertionAdapter;

    public FileEntityDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new FileEntityInsertAdapter(this, database);
        this.upsertionAdapter = new FileEntityDeleteAdapter(database);
        this.deletionAdapter = new FileEntityUpdateAdapter(this, database);
    }

    // Observes the organization's unarchived files that have no prescription bound to a field.
    @Override
    public final LiveData clearItem(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // A file is left out as soon as one prescription in the same organization points at it
        // with a non-null fieldId; files whose prescriptions all lack a fieldId still appear. A
        // null organization is bound as NULL, and fe.orgId = NULL is never true in SQL, so the
        // result is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT fe.*  FROM FileEntity fe WHERE NOT EXISTS ( SELECT pe.* FROM PrescriptionEntity pe WHERE pe.fileId = fe.serverId AND pe.fieldId IS NOT NULL AND pe.rxOrgId = fe.orgId ) AND fe.orgId = ? AND fe.archived = 0 ", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Both tables are listed because the query reads both, so a change to either reruns
        // MachineListQuery and pushes a fresh result. The query stays alive with that Callable
        // instead of being released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FileEntity", "PrescriptionEntity"}, false, new MachineListQuery(this, query));
    }

    @Override
    public final void deleteItems(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        // Room throws here if the caller is inside a coroutine-based transaction, where blocking
        // calls are not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row in the list.
            this.deletionAdapter.handleMultiple(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final FileEntity findItem(String str, String str2) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE orgId = ? AND serverId = ?", 2);
        // The organization may be null and is then bound as NULL, which matches no row; the server
        // id is bound as given.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindString(2, str2);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int delayProcessingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delayProcessing");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int manufacturerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nativeSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nativeSize");
            int newIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new");
            int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int transferPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transferPending");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int visibleViaShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibleViaShare");
            // Stays null when no row matches; if several rows match, only the first is mapped.
            FileEntity fileEntity = null;
            if (cursor.moveToFirst()) {
                FileEntity entity = new FileEntity();
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                // serverId and orgId are required: a NULL in either makes the non-null check
                // throw, and finally still closes the cursor and releases the query.
                Intrinsics.checkNotNullParameter(serverId, "<set-?>");
                entity.id = serverId;
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(orgId, "<set-?>");
                entity.setOrgId(orgId);
                // Integer flag columns map to true for any non-zero value, so 2 becomes true and 0
                // becomes false.
                entity.setArchived(cursor.getInt(archivedIndex) != 0);
                DateConverter dateConverter = this.converter;
                long createdMillis = cursor.getLong(createdTimeIndex);
                dateConverter.getClass();
                // The stored long is boxed and turned into a DateTime, and a null result from the
                // converter is rejected by the check below; modifiedTime is handled the same way.
                DateTime createdTime = DateConverter.fromTimestamp(Long.valueOf(createdMillis));
                Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
                entity.setCreatedTime(createdTime);
                DateTime modifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(modifiedTimeIndex)));
                Intrinsics.checkNotNullParameter(modifiedTime, "<set-?>");
                entity.setModifiedTime(modifiedTime);
                entity.setDelayProcessing(cursor.getInt(delayProcessingIndex) != 0);
                entity.setFormat(cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex));
                entity.setManufacturer(cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                // A NULL size stays null rather than being read as 0 by getLong.
                entity.setNativeSize(cursor.isNull(nativeSizeIndex) ? null : Long.valueOf(cursor.getLong(nativeSizeIndex)));
                entity.setNew(cursor.getInt(newIndex) != 0);
                entity.setShared(cursor.getInt(sharedIndex) != 0);
                entity.setSource(cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex));
                entity.setStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                entity.setTransferPending(cursor.getInt(transferPendingIndex) != 0);
                entity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                entity.setVisibleViaShare(!cursor.isNull(visibleViaShareIndex) ? cursor.getString(visibleViaShareIndex) : null);
                fileEntity = entity;
            }
            return fileEntity;
        } finally {
            // The query was acquired for this call only, so it goes back to Room's pool once the
            // cursor is closed.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList listItemIds(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT serverId FROM FileEntity WHERE orgId = ?", 1);
        query.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each serverId is added in cursor order; a NULL column adds a null element rather
                // than being skipped.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final LiveData loadItem(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE orgId = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Uses the same filter as listItems, but returns LiveData that DocumentLoader refills
        // whenever FileEntity changes; only this table is watched.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FileEntity"}, false, new DocumentLoader(this, query));
    }

    @Override
    public final ArrayList listItems(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE orgId = ?", 1);
        query.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int delayProcessingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delayProcessing");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int manufacturerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nativeSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nativeSize");
            int newIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new");
            int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int transferPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transferPending");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int visibleViaShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibleViaShare");
            // Each row is mapped exactly as in findItem, with the same required columns and flag
            // and time conversions; an organization with no files yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FileEntity fileEntity = new FileEntity();
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                Intrinsics.checkNotNullParameter(serverId, "<set-?>");
                fileEntity.id = serverId;
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(orgId, "<set-?>");
                fileEntity.setOrgId(orgId);
                fileEntity.setArchived(cursor.getInt(archivedIndex) != 0);
                DateConverter dateConverter = this.converter;
                long createdMillis = cursor.getLong(createdTimeIndex);
                dateConverter.getClass();
                DateTime createdTime = DateConverter.fromTimestamp(Long.valueOf(createdMillis));
                Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
                fileEntity.setCreatedTime(createdTime);
                DateTime modifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(modifiedTimeIndex)));
                Intrinsics.checkNotNullParameter(modifiedTime, "<set-?>");
                fileEntity.setModifiedTime(modifiedTime);
                fileEntity.setDelayProcessing(cursor.getInt(delayProcessingIndex) != 0);
                fileEntity.setFormat(cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex));
                fileEntity.setManufacturer(cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex));
                fileEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                fileEntity.setNativeSize(cursor.isNull(nativeSizeIndex) ? null : Long.valueOf(cursor.getLong(nativeSizeIndex)));
                fileEntity.setNew(cursor.getInt(newIndex) != 0);
                fileEntity.setShared(cursor.getInt(sharedIndex) != 0);
                fileEntity.setSource(cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex));
                fileEntity.setStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                fileEntity.setTransferPending(cursor.getInt(transferPendingIndex) != 0);
                fileEntity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                fileEntity.setVisibleViaShare(!cursor.isNull(visibleViaShareIndex) ? cursor.getString(visibleViaShareIndex) : null);
                arrayList.add(fileEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Observes the organization's unarchived files that have a prescription for one of the given fields.
    @Override
    public final LiveData refreshItems(String str, List list) {
        // Placeholders for the field ids come first and the organization's comes last. With two
        // ids the clause becomes IN (?,?), the ids bind at 1 and 2, and the organization binds at
        // size + 1 = 3.
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT fe.*, pe.* FROM FileEntity fe LEFT OUTER JOIN PrescriptionEntity pe ON pe.fileId = fe.serverId AND pe.rxOrgId = fe.orgId WHERE pe.fieldId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        // Only rows whose prescription fieldId is in the list pass the WHERE, so files with no
        // matching prescription drop out despite the outer join. GROUP BY pe.fileId leaves one row
        // per file when several of its prescriptions match.
        builder.append(") AND fe.orgId = ? AND fe.archived = 0 GROUP BY pe.fileId ");
        int i = 1;
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                // A null entry is bound as NULL, and fieldId IN (NULL) matches nothing, so such an
                // entry adds no files.
                query.bindNull(i);
            } else {
                query.bindString(i, str2);
            }
            i++;
        }
        if (str == null) {
            query.bindNull(size + 1);
        } else {
            query.bindString(size + 1, str);
        }
        // The Callable keeps the query and is rerun when either FileEntity or PrescriptionEntity
        // changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FileEntity", "PrescriptionEntity"}, false, new FileWithBoundsQuery(this, query));
    }

    @Override
    public final void removeItemIds(List<String> ids) {
        RoomDatabase roomDatabase = this.database;
        // The number of placeholders matches the list size, so three ids give IN (?,?,?), bound in
        // list order from index 1.
        StringBuilder builder = QueryBuilders.startBuilder(roomDatabase, "DELETE FROM FileEntity WHERE FileEntity.serverId IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        Iterator it = ids.iterator();
        int index = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, str);
            }
            index++;
        }
        // The statement is bound before the transaction begins and run inside it, so a failure
        // ends the transaction without marking it successful.
        roomDatabase.beginTransaction();
        try {
            statement.executeInsert();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void replaceItems(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // Whatever the ItemRepository implementation does runs inside this DAO's transaction,
            // so it commits only if the base call returns normally.
            super.replaceItems(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void saveItems(List<FileEntity> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Each entity in the list goes to the FileEntityDeleteAdapter within one transaction;
            // a throw part-way also rolls back the earlier rows.
            this.upsertionAdapter.handleMultiple(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void upsertItems(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The whole list goes through the insertion adapter in one transaction, committed only
            // if insert returns without throwing.
            this.insertionAdapter.insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
