package app.data.dao;

import android.database.Cursor;

import app.model.FileEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import converters.DateConverter;
import util.StringBuilderFactory;
import c5.f_2;
import hp.k_2;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;
import v4.g0_2;
import v4.y_2;
import z4.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Room-style DAO for FileEntity rows, keyed by orgId and serverId. It maps cursor columns onto
 * FileEntity fields by column name.
 */
public final class FileEntityDaoImpl extends FileEntityDao {
    public final DateConverter converter = new DateConverter();
    public final y_2 database;
    public final FileEntityInsertAdapter insertionAdapter;
    public final FileEntityUpdateAdapter deletionAdapter;
    public final FileEntityDeleteAdapter upsertionAdapter;

    /**
     * Each adapter is built against the same database instance that the queries and write brackets
     * below use.
     */
    public FileEntityDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new FileEntityInsertAdapter(this, database);
        this.upsertionAdapter = new FileEntityDeleteAdapter(database);
        this.deletionAdapter = new FileEntityUpdateAdapter(this, database);
    }

    // Observes the organization's unarchived files that have no prescription bound to a field.
    @Override
    public final g0_2 clearItem(String str) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        // A file is excluded only by a prescription in the same org whose fieldId is set.
        // Prescriptions with a NULL fieldId, or from another org, leave the file in the result.
        f0_2 query = f0_2.a_2.a(1, "SELECT fe.*  FROM FileEntity fe WHERE NOT EXISTS ( SELECT pe.* FROM PrescriptionEntity pe WHERE pe.fileId = fe.serverId AND pe.fieldId IS NOT NULL AND pe.rxOrgId = fe.orgId ) AND fe.orgId = ? AND fe.archived = 0 ");
        if (str == null) {
            query.A0(1);
        } else {
            query.g0(1, str);
        }
        // Both tables are listed because the SQL reads both, so a change to either one concerns
        // this result.
        return this.database.e.b(new String[]{"FileEntity", "PrescriptionEntity"}, false, new MachineListQuery(this, query));
    }

    @Override
    public final void deleteItems(ArrayList arrayList) {
        y_2 roomDatabase = this.database;
        // Every write method follows this order: b(), c(), the write, then r(). l() sits in
        // finally, so it runs even when the write throws, and r() is skipped in that case.
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.deletionAdapter.f(arrayList);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    /**
     * Returns null when no row matches. If several rows match, only the first is mapped.
     */
    @Override
    public final FileEntity findItem(String str, String str2) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        // The orgId slot is checked for null before binding, but serverId at slot 2 goes straight
        // to g0.
        f0_2 query = f0_2.a_2.a(2, "SELECT * FROM FileEntity WHERE orgId = ? AND serverId = ?");
        if (str == null) {
            query.A0(1);
        } else {
            query.g0(1, str);
        }
        query.g0(2, str2);
        y_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = b_2.G(roomDatabase, query, false);
        try {
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int archivedIndex = f1_2.h(cursor, "archived");
            int createdTimeIndex = f1_2.h(cursor, "createdTime");
            int modifiedTimeIndex = f1_2.h(cursor, "modifiedTime");
            int delayProcessingIndex = f1_2.h(cursor, "delayProcessing");
            int formatIndex = f1_2.h(cursor, "format");
            int manufacturerIndex = f1_2.h(cursor, "manufacturer");
            int nameIndex = f1_2.h(cursor, "name");
            int nativeSizeIndex = f1_2.h(cursor, "nativeSize");
            int newIndex = f1_2.h(cursor, "new");
            int sharedIndex = f1_2.h(cursor, "shared");
            int sourceIndex = f1_2.h(cursor, "source");
            int statusIndex = f1_2.h(cursor, "status");
            int transferPendingIndex = f1_2.h(cursor, "transferPending");
            int typeIndex = f1_2.h(cursor, "type");
            int visibleViaShareIndex = f1_2.h(cursor, "visibleViaShare");
            FileEntity fileEntity = null;
            // moveToFirst() is false on an empty cursor, so fileEntity stays null.
            if (cursor.moveToFirst()) {
                FileEntity entity = new FileEntity();
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                k_2.h(serverId, "<set-?>");
                entity.serverId = serverId;
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                k_2.h(orgId, "<set-?>");
                entity.orgId = orgId;
                // Boolean columns are stored as integers, and any nonzero value reads as true.
                entity.archived = cursor.getInt(archivedIndex) != 0;
                DateConverter dateConverter = this.converter;
                // Timestamps are read with getLong without an isNull check, so both dates always
                // pass through DateConverter.fromTimestamp.
                long createdMillis = cursor.getLong(createdTimeIndex);
                dateConverter.getClass();
                DateTime createdTime = DateConverter.fromTimestamp(Long.valueOf(createdMillis));
                k_2.h(createdTime, "<set-?>");
                entity.createdTime = createdTime;
                DateTime modifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(modifiedTimeIndex)));
                k_2.h(modifiedTime, "<set-?>");
                entity.modifiedTime = modifiedTime;
                entity.delayProcessing = cursor.getInt(delayProcessingIndex) != 0;
                entity.format = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
                entity.manufacturer = cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex);
                entity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // nativeSize stays a nullable Long, so a NULL column is kept apart from a size of
                // 0.
                entity.nativeSize = cursor.isNull(nativeSizeIndex) ? null : Long.valueOf(cursor.getLong(nativeSizeIndex));
                entity.isNew = cursor.getInt(newIndex) != 0;
                entity.shared = cursor.getInt(sharedIndex) != 0;
                entity.source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                entity.status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                entity.transferPending = cursor.getInt(transferPendingIndex) != 0;
                entity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                entity.visibleViaShare = !cursor.isNull(visibleViaShareIndex) ? cursor.getString(visibleViaShareIndex) : null;
                fileEntity = entity;
            }
            return fileEntity;
        } finally {
            // The cursor is closed and the query released on every path, including a mapping
            // exception. Nothing else holds this query afterwards.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every serverId for the org, including null entries for NULL cells. An unknown org
     * gives an empty list, not null.
     */
    @Override
    public final ArrayList listItemIds(String str) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 query = f0_2.a_2.a(1, "SELECT serverId FROM FileEntity WHERE orgId = ?");
        query.g0(1, str);
        y_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = b_2.G(roomDatabase, query, false);
        try {
            // getCount() only presizes the list. The loop still adds exactly one entry per row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same filter as listItems, but the query is handed to DocumentLoader rather than run here. It
     * is not released in this method.
     */
    @Override
    public final g0_2 loadItem(String str) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 query = f0_2.a_2.a(1, "SELECT * FROM FileEntity WHERE orgId = ?");
        if (str == null) {
            query.A0(1);
        } else {
            query.g0(1, str);
        }
        return this.database.e.b(new String[]{"FileEntity"}, false, new DocumentLoader(this, query));
    }

    /**
     * Column mapping matches findItem, repeated for every row in cursor order.
     */
    @Override
    public final ArrayList listItems(String str) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 query = f0_2.a_2.a(1, "SELECT * FROM FileEntity WHERE orgId = ?");
        query.g0(1, str);
        y_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = b_2.G(roomDatabase, query, false);
        try {
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int archivedIndex = f1_2.h(cursor, "archived");
            int createdTimeIndex = f1_2.h(cursor, "createdTime");
            int modifiedTimeIndex = f1_2.h(cursor, "modifiedTime");
            int delayProcessingIndex = f1_2.h(cursor, "delayProcessing");
            int formatIndex = f1_2.h(cursor, "format");
            int manufacturerIndex = f1_2.h(cursor, "manufacturer");
            int nameIndex = f1_2.h(cursor, "name");
            int nativeSizeIndex = f1_2.h(cursor, "nativeSize");
            int newIndex = f1_2.h(cursor, "new");
            int sharedIndex = f1_2.h(cursor, "shared");
            int sourceIndex = f1_2.h(cursor, "source");
            int statusIndex = f1_2.h(cursor, "status");
            int transferPendingIndex = f1_2.h(cursor, "transferPending");
            int typeIndex = f1_2.h(cursor, "type");
            int visibleViaShareIndex = f1_2.h(cursor, "visibleViaShare");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FileEntity fileEntity = new FileEntity();
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                k_2.h(serverId, "<set-?>");
                fileEntity.serverId = serverId;
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                k_2.h(orgId, "<set-?>");
                fileEntity.orgId = orgId;
                fileEntity.archived = cursor.getInt(archivedIndex) != 0;
                DateConverter dateConverter = this.converter;
                long createdMillis = cursor.getLong(createdTimeIndex);
                dateConverter.getClass();
                DateTime createdTime = DateConverter.fromTimestamp(Long.valueOf(createdMillis));
                k_2.h(createdTime, "<set-?>");
                fileEntity.createdTime = createdTime;
                DateTime modifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(modifiedTimeIndex)));
                k_2.h(modifiedTime, "<set-?>");
                fileEntity.modifiedTime = modifiedTime;
                fileEntity.delayProcessing = cursor.getInt(delayProcessingIndex) != 0;
                fileEntity.format = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
                fileEntity.manufacturer = cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex);
                fileEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                fileEntity.nativeSize = cursor.isNull(nativeSizeIndex) ? null : Long.valueOf(cursor.getLong(nativeSizeIndex));
                fileEntity.isNew = cursor.getInt(newIndex) != 0;
                fileEntity.shared = cursor.getInt(sharedIndex) != 0;
                fileEntity.source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                fileEntity.status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                fileEntity.transferPending = cursor.getInt(transferPendingIndex) != 0;
                fileEntity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                fileEntity.visibleViaShare = !cursor.isNull(visibleViaShareIndex) ? cursor.getString(visibleViaShareIndex) : null;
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
    public final g0_2 refreshItems(String str, List list) {
        // The WHERE on pe.fieldId drops files with no joined prescription, so the outer join keeps
        // only files that match a listed field.
        StringBuilder builder = StringBuilderFactory.newBuilder("SELECT fe.*, pe.* FROM FileEntity fe LEFT OUTER JOIN PrescriptionEntity pe ON pe.fileId = fe.serverId AND pe.rxOrgId = fe.orgId WHERE pe.fieldId IN (");
        int size = list.size();
        a_2.a(size, builder);
        // GROUP BY pe.fileId collapses a file with prescriptions on several listed fields into one
        // row.
        builder.append(") AND fe.orgId = ? AND fe.archived = 0 GROUP BY pe.fileId ");
        int i = 1;
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        // There are size + 1 arguments. The field ids take slots 1 to size and orgId takes the
        // last slot. For example, three field ids bind at 1, 2 and 3, and orgId binds at 4.
        f0_2 query = f0_2.a_2.a(size + 1, builder.toString());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                query.A0(i);
            } else {
                query.g0(i, str2);
            }
            i++;
        }
        // orgId must bind after the loop because its "?" comes after the IN list in the SQL text.
        if (str == null) {
            query.A0(size + 1);
        } else {
            query.g0(size + 1, str);
        }
        return this.database.e.b(new String[]{"FileEntity", "PrescriptionEntity"}, false, new FileWithBoundsQuery(this, query));
    }

    /**
     * Deletes by serverId alone across all orgs. Ids bind in iteration order, so ["a", "b"] fills
     * slots 1 and 2.
     */
    @Override
    public final void removeItemIds(List<String> ids) {
        y_2 roomDatabase = this.database;
        StringBuilder builder = QueryBuilders.startBuilder(roomDatabase, "DELETE FROM FileEntity WHERE FileEntity.serverId IN (");
        a_2.a(ids.size(), builder);
        builder.append(")");
        // The statement is built and bound before c(), so only t() and r() run inside the bracket.
        f_2 statement = roomDatabase.d(builder.toString());
        Iterator it = ids.iterator();
        int index = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.A0(index);
            } else {
                statement.g0(index, str);
            }
            index++;
        }
        roomDatabase.c();
        try {
            statement.t();
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    /**
     * super.replaceItems runs between c() and r(). If it throws, r() is skipped and l() still
     * runs.
     */
    @Override
    public final void replaceItems(ArrayList arrayList) {
        y_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.replaceItems(arrayList);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    /**
     * Same bracket as deleteItems, applied to upsertionAdapter.f.
     */
    @Override
    public final void saveItems(List<FileEntity> list) {
        y_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.upsertionAdapter.f(list);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    /**
     * Unlike the other writes, this one calls g on insertionAdapter rather than f.
     */
    @Override
    public final void upsertItems(ArrayList arrayList) {
        y_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.insertionAdapter.g(arrayList);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }
}
