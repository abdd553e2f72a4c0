/*
 * Runs a prepared Room query on the operator DAO's database and maps every row to an EntityDraft,
 * returning them in an ArrayList. Each draft is created empty and filled from the orgId, guid,
 * name, license, dateModified and archived columns. Kotlin null checks guard the fields that may
 * not be null. A NULL in any of those columns therefore fails the whole call instead of producing
 * a partial list.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.util.CursorUtil;

public final class OrganizationListQuery implements Callable {
    public final OperatorDaoImpl repository;

    public final RoomSQLiteQuery query;


    public OrganizationListQuery(final OperatorDaoImpl repository,
                                 final RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor cursor = query(repository.database, query, false);
        try {
            final int orgIdIndex = getColumnIndexOrThrow(cursor, "orgId");
            final int guidIndex = getColumnIndexOrThrow(cursor, "guid");
            final int nameIndex = getColumnIndexOrThrow(cursor, "name");
            final int licenseIndex = getColumnIndexOrThrow(cursor, "license");
            final int dateModifiedIndex = getColumnIndexOrThrow(cursor, "dateModified");
            final int archivedIndex = getColumnIndexOrThrow(cursor, "archived");
            // Presized to the row count, so no rows gives an empty list.
            final ArrayList ts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final EntityDraft _item = new EntityDraft();
                // One variable is reused for the four text columns, and each value is stored in
                // the draft before the next column overwrites it.
                String getString;
                if (cursor.isNull(orgIdIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(orgIdIndex);
                }
                // checkNotNullParameter throws when the value is null, so a NULL orgId, guid or
                // name aborts the call. The finally block still closes the cursor.
                Intrinsics.checkNotNullParameter(getString, "<set-?>");
                _item.id = getString;
                if (cursor.isNull(guidIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(guidIndex);
                }
                Intrinsics.checkNotNullParameter(getString, "<set-?>");
                _item.serverId = getString;
                if (cursor.isNull(nameIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(nameIndex);
                }
                Intrinsics.checkNotNullParameter(getString, "<set-?>");
                _item.name = getString;
                if (cursor.isNull(licenseIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(licenseIndex);
                }
                // license is the only text column allowed to be null, and it fills description.
                _item.description = getString;
                final Long _tmp = cursor.getLong(dateModifiedIndex);
                final DateTime _tmp_2 = DateConverter.fromTimestamp(_tmp);
                // The converted modification time must also be non-null, or the call fails here.
                Intrinsics.checkNotNullParameter(_tmp_2, "<set-?>");
                _item.modifiedTime = _tmp_2;
                final boolean _tmp_3 = cursor.getInt(archivedIndex) != 0;
                // Any nonzero stored integer gives true.
                _item.archived = _tmp_3;
                ts.add(_item);
            }
            return ts;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this callable is finalized.
        query.release();
    }
}
