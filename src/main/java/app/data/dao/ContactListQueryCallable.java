/*
 * Runs a Room query on the staff DAO's database and maps every result row, in cursor order, to a
 * StaffEntity. The DAO supplies both the database and the stringTypes converter for the email
 * column. call() can run the query each time it is invoked, and the query is released only when
 * this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.StaffEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactListQueryCallable implements Callable<List<StaffEntity>> {
    public final StaffDaoImpl diff;
    public final RoomSQLiteQuery preferences;

    public ContactListQueryCallable(StaffDaoImpl staffDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.diff = staffDaoImpl;
        this.preferences = roomSQLiteQuery;
    }

    @Override
    public final List<StaffEntity> call() {
        // The query is not released here, so the same callable can be called again with the same
        // query.
        Cursor equal = DBUtil.query(this.diff.database, this.preferences, false);
        try {
            // All seven column indexes are resolved before any row is read. A result missing one
            // of them throws from CursorUtil, and the finally block still closes the cursor.
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(equal, "orgId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(equal, "serverId");
            int acountNameIndex = CursorUtil.getColumnIndexOrThrow(equal, "accountName");
            int givenNameIndex = CursorUtil.getColumnIndexOrThrow(equal, "givenName");
            int familyNameIndex = CursorUtil.getColumnIndexOrThrow(equal, "familyName");
            int editableIndex = CursorUtil.getColumnIndexOrThrow(equal, "editable");
            int emailAddressesIndex = CursorUtil.getColumnIndexOrThrow(equal, "emailAddresses");
            // The list is sized from the row count, so an empty result gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(equal.getCount());
            while (equal.moveToNext()) {
                // NULL text columns stay null. editable is an integer where any non-zero value
                // means true, and a NULL reads as 0, so false. The emailAddresses text, or null,
                // goes to stringTypes.fromJsonArray.
                arrayList.add(new StaffEntity(equal.isNull(orgIdIndex) ? null : equal.getString(orgIdIndex),
                        equal.isNull(serverIdIndex) ? null : equal.getString(serverIdIndex),
                        equal.isNull(acountNameIndex) ? null : equal.getString(acountNameIndex),
                        equal.isNull(givenNameIndex) ? null : equal.getString(givenNameIndex),
                        equal.isNull(familyNameIndex) ? null : equal.getString(familyNameIndex),
                        equal.getInt(editableIndex) != 0,
                        diff.stringTypes.fromJsonArray(equal.isNull(emailAddressesIndex) ? null : equal.getString(emailAddressesIndex))));
            }
            return arrayList;
        } finally {
            equal.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's shared pool once the collector finalizes this callable.
        this.preferences.release();
    }
}
