package app.data.dao;

import android.database.Cursor;

import app.model.FileEntity;
import converters.DateConverter;
import mappers.Prescription;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Wraps every row in a Prescription whose file is a FileEntity built from the named columns, or
 * null.
 */
public final class MachineListQuery implements Callable {

    public final FileEntityDaoImpl database;

     public final v4.f0_2 query;

     public MachineListQuery(FileEntityDaoImpl dao, v4.f0_2 roomSqlQuery) {
        this.database = dao;
        this.query = roomSqlQuery;
    }

    public Object call() {
        final FileEntityDaoImpl dao = this.database;
        ArrayList arrayList;
        final Cursor cursor = q.b_2.G(dao.database, this.query, false);
        try {
            final int columnIndex = ll.f1_2.h(cursor, "serverId");
            final int columnIndex2 = ll.f1_2.h(cursor, "orgId");
            final int columnIndex3 = ll.f1_2.h(cursor, "archived");
            final int columnIndex4 = ll.f1_2.h(cursor, "createdTime");
            final int columnIndex5 = ll.f1_2.h(cursor, "modifiedTime");
            final int columnIndex6 = ll.f1_2.h(cursor, "delayProcessing");
            final int columnIndex7 = ll.f1_2.h(cursor, "format");
            final int columnIndex8 = ll.f1_2.h(cursor, "manufacturer");
            final int columnIndex9 = ll.f1_2.h(cursor, "name");
            final int columnIndex10 = ll.f1_2.h(cursor, "nativeSize");
            final int columnIndex11 = ll.f1_2.h(cursor, "new");
            final int columnIndex12 = ll.f1_2.h(cursor, "shared");
            final int columnIndex13 = ll.f1_2.h(cursor, "source");
            final int columnIndex14 = ll.f1_2.h(cursor, "status");
            final int columnIndex15 = ll.f1_2.h(cursor, "transferPending");
            final int columnIndex16 = ll.f1_2.h(cursor, "type");
            final int columnIndex17 = ll.f1_2.h(cursor, "visibleViaShare");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FileEntity file;
                // an all-null row (e.g. from an outer join) yields a prescription without a file
                if (cursor.isNull(columnIndex) && cursor.isNull(columnIndex2) && cursor.isNull(columnIndex3) && cursor.isNull(columnIndex4) && cursor.isNull(columnIndex5) && cursor.isNull(columnIndex6) && cursor.isNull(columnIndex7) && cursor.isNull(columnIndex8) && cursor.isNull(columnIndex9) && cursor.isNull(columnIndex10) && cursor.isNull(columnIndex11) && cursor.isNull(columnIndex12) && cursor.isNull(columnIndex13) && cursor.isNull(columnIndex14) && cursor.isNull(columnIndex15) && cursor.isNull(columnIndex16) && cursor.isNull(columnIndex17)) {
                    // Taken only when all seventeen columns are NULL. One non-NULL column, even a
                    // flag, produces a FileEntity.
                    file = null;
                } else {
                    file = new FileEntity();

                    // The serverId column is stored in file.id.
                    file.id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);

                    file.orgId = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);

                    // archived, delayProcessing, new, shared and transferPending have no NULL
                    // check. Any nonzero value reads as true.
                    file.archived = cursor.getInt(columnIndex3) != 0;

                    // createdTime and modifiedTime are read without a NULL check. getClass() fails
                    // only if dao.converter is null, and fromMillis is static.
                    Long time_created = cursor.getLong(columnIndex4);
                    DateConverter dateConverter = dao.converter;
                    dateConverter.getClass();

                    file.createdTime = DateConverter.fromMillis(time_created);

                    file.modifiedTime = DateConverter.fromMillis(cursor.getLong(columnIndex5));
                    file.delayProcessing = cursor.getInt(columnIndex6) != 0;
                    file.format = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                    file.manufacturer = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                    file.name = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                    // nativeSize is the one numeric column kept nullable. NULL stays null instead
                    // of becoming a Long.
                    file.nativeSize = cursor.isNull(columnIndex10) ? null : Long.valueOf(cursor.getLong(columnIndex10));
                    file.isNew = cursor.getInt(columnIndex11) != 0;
                    file.shared = cursor.getInt(columnIndex12) != 0;
                    file.source = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                    file.status = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                    file.transferPending = cursor.getInt(columnIndex15) != 0;
                    file.type = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                    file.visibleViaShare = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                }

                // A Prescription is added for every row, including all-NULL ones, so the list size
                // equals the row count.
                final Prescription prescription = new Prescription();
                prescription.file = file;

                arrayList.add(prescription);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query only at finalization, so call() can be repeated until then.
     */
    public void finalize() {
        this.query.release();
    }
}
