/*
 * Reads the rows of a Room query into a list of FileEntity objects, one per cursor row, on
 * whatever thread calls call(). Column positions are looked up by name once, then each row is
 * copied field by field into a new entity. Nullable text and size columns keep SQL NULL as Java
 * null, integer flag columns become booleans, and the two time columns go through DateConverter.
 * The cursor is closed when call() returns or throws, while the query object is released only when
 * the loader itself is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.FileEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class DocumentLoader implements Callable<List<? extends FileEntity>> {
    /**
     * Kept for the loader's whole life and released only in finalize, not in call(), so call() can
     * run the same query more than once.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database the query runs against and the DateConverter used for the time
     * columns.
     */
    public final FileEntityDaoImpl dao;

    public DocumentLoader(final FileEntityDaoImpl fileEntityDaoImpl, final RoomSQLiteQuery rs) {
        this.dao = fileEntityDaoImpl;
        this.query = rs;
    }

    @Override
    public final List<? extends FileEntity> call() {
        final FileEntityDaoImpl fileEntityDaoImpl = this.dao;
        // Opens a cursor for the stored query on the dao's database; everything below reads from
        // this cursor.
        final Cursor query = DBUtil.query(fileEntityDaoImpl.database, this.query, false);
        // The try/finally closes the cursor even when a column lookup or a conversion throws
        // partway through the rows.
        try {
            // Each index is found by column name once, before the loop; getColumnIndexOrThrow
            // throws if the query's result has no column of that name, so the SQL must return
            // every one of these seventeen names.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "delayProcessing");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "format");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "manufacturer");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "nativeSize");
            final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "new");
            final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "shared");
            final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "source");
            final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "transferPending");
            final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "visibleViaShare");
            // Sized to the cursor's row count, so the list holds exactly one entity per row
            // without growing.
            final ArrayList<FileEntity> list = new ArrayList<FileEntity>(query.getCount());
            while (query.moveToNext()) {
                // Starts true and flips only when the stored integer is 0, so any non-zero value,
                // such as 1 or 2, reads as archived.
                boolean archived = true;
                FileEntity fileEntity = new FileEntity();
                // Used only for visibleViaShare; because it is declared inside the loop it goes
                // back to null for each row.
                String string = null;
                String serverId;
                if (query.isNull(columnIndex)) {
                    serverId = null;
                } else {
                    serverId = query.getString(columnIndex);
                }
                // The serverId column is written straight into the entity's id field rather than
                // through a setter.
                fileEntity.id = serverId;
                String orgId;
                if (query.isNull(columnIndex2)) {
                    orgId = null;
                } else {
                    orgId = query.getString(columnIndex2);
                }
                fileEntity.setOrgId(orgId);
                if (query.getInt(columnIndex3) == 0) {
                    archived = false;
                }
                fileEntity.setArchived(archived);
                // Read with getLong and no null check, then boxed to a Long for the converter.
                Long value = query.getLong(columnIndex4);
                DateConverter dateConverter = fileEntityDaoImpl.converter;
                // The getClass() call throws NullPointerException when the dao has no converter,
                // even though the conversion itself goes through the static toDateTime.
                dateConverter.getClass();
                DateTime createdTime = DateConverter.toDateTime(value);
                fileEntity.setCreatedTime(createdTime);
                // Same conversion as createdTime; the converter null check is not repeated here.
                DateTime modifiedTime = DateConverter.toDateTime(query.getLong(columnIndex5));
                fileEntity.setModifiedTime(modifiedTime);
                // delayProcessing, new, shared and transferPending are integer flags: any non-zero
                // value gives true and 0 gives false.
                fileEntity.setDelayProcessing(query.getInt(columnIndex6) != 0);
                String format;
                if (query.isNull(columnIndex7)) {
                    format = null;
                } else {
                    format = query.getString(columnIndex7);
                }
                fileEntity.setFormat(format);
                String manufacturer;
                if (query.isNull(columnIndex8)) {
                    manufacturer = null;
                } else {
                    manufacturer = query.getString(columnIndex8);
                }
                fileEntity.setManufacturer(manufacturer);
                String name;
                if (query.isNull(columnIndex9)) {
                    name = null;
                } else {
                    name = query.getString(columnIndex9);
                }
                fileEntity.setName(name);
                Long nativeSize;
                if (query.isNull(columnIndex10)) {
                    nativeSize = null;
                } else {
                    // A NULL size stays null instead of becoming 0, so callers can tell an unknown
                    // size from an empty one.
                    nativeSize = Long.valueOf(query.getLong(columnIndex10));
                }
                fileEntity.setNativeSize(nativeSize);
                fileEntity.setNew(query.getInt(columnIndex11) != 0);
                fileEntity.setShared(query.getInt(columnIndex12) != 0);
                String source;
                if (query.isNull(columnIndex13)) {
                    source = null;
                } else {
                    source = query.getString(columnIndex13);
                }
                fileEntity.setSource(source);
                String status;
                if (query.isNull(columnIndex14)) {
                    status = null;
                } else {
                    status = query.getString(columnIndex14);
                }
                fileEntity.setStatus(status);
                fileEntity.setTransferPending(query.getInt(columnIndex15) != 0);
                String type;
                if (query.isNull(columnIndex16)) {
                    type = null;
                } else {
                    type = query.getString(columnIndex16);
                }
                fileEntity.setType(type);
                // When visibleViaShare is NULL, string keeps the null it was given at the top of
                // this row.
                if (!query.isNull(columnIndex17)) {
                    string = query.getString(columnIndex17);
                }
                fileEntity.setVisibleViaShare(string);
                list.add(fileEntity);
            }
            return list;
        } finally {
            // Closing here releases the cursor's window; the query itself stays alive for later
            // calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the Room query once the loader is garbage-collected.
        this.query.release();
    }
}
