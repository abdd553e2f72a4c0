/*
 * Reads rows that carry both file columns and prescription bound columns, and builds one
 * Prescription per row. Column positions are looked up by name once, before the loop. Each row is
 * then split into two optional halves: a FileEntity from the file columns and an RxResourceEntity
 * from the prescription and bounds columns. A half is null when every one of its columns is null,
 * so a row can hold only one side. The cursor is always closed, while the query is released only
 * on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mappers.Prescription;
import kotlin.jvm.internal.Intrinsics;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import app.model.FileEntity;
import app.model.RxResourceEntity;
import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FileWithBoundsQuery implements Callable<List<Prescription>> {
    public final FileEntityDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FileWithBoundsQuery(FileEntityDaoImpl fileEntityDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fileEntityDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<Prescription> call() throws Exception {
        FileEntityDaoImpl fileEntityDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(fileEntityDaoImpl.database, this.query, false);
        try {
            // getColumnIndexOrThrow throws if the result has no column of this name, so renaming a
            // selected column or alias fails at once instead of reading the wrong data.
            int serverIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int archivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int createdTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int modifiedTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int delayProcessingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delayProcessing");
            int formatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int manufacturerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nativeSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nativeSize");
            int newColumn = CursorUtil.getColumnIndexOrThrow(cursor, "new");
            int sharedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
            int sourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int transferPendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transferPending");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int visibleViaShareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visibleViaShare");
            int rxServerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rxServerId");
            int rxOrgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rxOrgId");
            int previewUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "previewUrl");
            int fieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int fileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int minLatitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minLatitude");
            int maxLatitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "maxLatitude");
            int minLongitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minLongitude");
            int maxLongitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "maxLongitude");
            // Presizing the list with the row count avoids regrowing it while rows are added.
            ArrayList<Prescription> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The file part stays null when all of its columns are null.
                FileEntity fileEntity = (cursor.isNull(serverIdColumn) && cursor.isNull(orgIdColumn) && cursor.isNull(archivedColumn) && cursor.isNull(createdTimeColumn) && cursor.isNull(modifiedTimeColumn) && cursor.isNull(delayProcessingColumn) && cursor.isNull(formatColumn) && cursor.isNull(manufacturerColumn) && cursor.isNull(nameColumn) && cursor.isNull(nativeSizeColumn) && cursor.isNull(newColumn) && cursor.isNull(sharedColumn) && cursor.isNull(sourceColumn) && cursor.isNull(statusColumn) && cursor.isNull(transferPendingColumn) && cursor.isNull(typeColumn) && cursor.isNull(visibleViaShareColumn)) ? null : new FileEntity();
                // Example: a row whose seventeen file columns are all NULL but whose rxServerId is
                // set yields a Prescription with a null file and non-null details.
                if (fileEntity != null) {
                    String serverId = cursor.isNull(serverIdColumn) ? null : cursor.getString(serverIdColumn);
                    // One non-null file column is enough to build the entity, but serverId must
                    // then be present; checkNotNullParameter throws when it is null, and the same
                    // holds for orgId below.
                    Intrinsics.checkNotNullParameter(serverId, "<set-?>");
                    fileEntity.id = serverId;
                    String orgId = cursor.isNull(orgIdColumn) ? null : cursor.getString(orgIdColumn);
                    Intrinsics.checkNotNullParameter(orgId, "<set-?>");
                    fileEntity.setOrgId(orgId);
                    // Flags are stored as integers, and any non-zero value reads as true.
                    fileEntity.setArchived(cursor.getInt(archivedColumn) != 0);
                    // The created and modified times are read without a null check, so they always
                    // go through the converter, and the non-null checks that follow throw if the
                    // converter yields null.
                    Long createdEpoch = cursor.getLong(createdTimeColumn);
                    DateConverter dateConverter = fileEntityDaoImpl.converter;
                    dateConverter.getClass();
                    DateTime createdTime = DateConverter.fromEpoch(createdEpoch);
                    Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
                    fileEntity.setCreatedTime(createdTime);
                    DateTime modifiedTime = DateConverter.fromEpoch(cursor.getLong(modifiedTimeColumn));
                    Intrinsics.checkNotNullParameter(modifiedTime, "<set-?>");
                    fileEntity.setModifiedTime(modifiedTime);
                    fileEntity.setDelayProcessing(cursor.getInt(delayProcessingColumn) != 0);
                    fileEntity.setFormat(cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn));
                    fileEntity.setManufacturer(cursor.isNull(manufacturerColumn) ? null : cursor.getString(manufacturerColumn));
                    fileEntity.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                    // nativeSize stays nullable, so SQL NULL becomes a null Long rather than zero.
                    fileEntity.setNativeSize(cursor.isNull(nativeSizeColumn) ? null : Long.valueOf(cursor.getLong(nativeSizeColumn)));
                    fileEntity.setNew(cursor.getInt(newColumn) != 0);
                    fileEntity.setShared(cursor.getInt(sharedColumn) != 0);
                    fileEntity.setSource(cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn));
                    fileEntity.setStatus(cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn));
                    fileEntity.setTransferPending(cursor.getInt(transferPendingColumn) != 0);
                    fileEntity.setType(cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn));
                    // visibleViaShare is read as text, not as an integer flag like the other
                    // boolean columns.
                    fileEntity.setVisibleViaShare(cursor.isNull(visibleViaShareColumn) ? null : cursor.getString(visibleViaShareColumn));
                }
                // The prescription part stays null when all of its columns are null.
                RxResourceEntity rxResourceEntity = (cursor.isNull(rxServerIdColumn) && cursor.isNull(rxOrgIdColumn) && cursor.isNull(previewUrlColumn) && cursor.isNull(fieldIdColumn) && cursor.isNull(fileIdColumn) && cursor.isNull(minLatitudeColumn) && cursor.isNull(maxLatitudeColumn) && cursor.isNull(minLongitudeColumn) && cursor.isNull(maxLongitudeColumn)) ? null : new RxResourceEntity();
                if (rxResourceEntity != null) {
                    String rxServerId = cursor.isNull(rxServerIdColumn) ? null : cursor.getString(rxServerIdColumn);
                    // As with the file half, a built RxResourceEntity needs non-null rxServerId
                    // and rxOrgId, or these checks throw.
                    Intrinsics.checkNotNullParameter(rxServerId, "<set-?>");
                    rxResourceEntity.resourceId = rxServerId;
                    String rxOrgId = cursor.isNull(rxOrgIdColumn) ? null : cursor.getString(rxOrgIdColumn);
                    Intrinsics.checkNotNullParameter(rxOrgId, "<set-?>");
                    rxResourceEntity.orgId = rxOrgId;
                    rxResourceEntity.previewUri = cursor.isNull(previewUrlColumn) ? null : cursor.getString(previewUrlColumn);
                    // Column names and target fields differ here: fieldId fills defaultUri and
                    // fileId fills fileUri, so a change on either side must keep this pairing.
                    rxResourceEntity.defaultUri = cursor.isNull(fieldIdColumn) ? null : cursor.getString(fieldIdColumn);
                    rxResourceEntity.fileUri = cursor.isNull(fileIdColumn) ? null : cursor.getString(fileIdColumn);
                    // Each bound is a nullable Double. NULL stays null instead of becoming 0.0, so
                    // a missing bound is not mistaken for the equator or the prime meridian.
                    rxResourceEntity.minLatitude = cursor.isNull(minLatitudeColumn) ? null : Double.valueOf(cursor.getDouble(minLatitudeColumn));
                    rxResourceEntity.maxLatitude = cursor.isNull(maxLatitudeColumn) ? null : Double.valueOf(cursor.getDouble(maxLatitudeColumn));
                    rxResourceEntity.minLongitude = cursor.isNull(minLongitudeColumn) ? null : Double.valueOf(cursor.getDouble(minLongitudeColumn));
                    rxResourceEntity.maxLongitude = cursor.isNull(maxLongitudeColumn) ? null : Double.valueOf(cursor.getDouble(maxLongitudeColumn));
                }
                // A Prescription is added for every row, even when both halves are null.
                Prescription prescription = new Prescription();
                prescription.setFile(fileEntity);
                prescription.setDetails(rxResourceEntity);
                arrayList.add(prescription);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        // The query is released only when this object is finalized, not after call(), because
        // call() leaves the bound query in place for any later run.
        this.query.release();
    }
}
