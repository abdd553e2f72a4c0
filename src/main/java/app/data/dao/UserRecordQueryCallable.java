/*
 * Runs a Room query and maps at most one row to a UserBusinessActivity with org id, user name,
 * code and name. call() can be repeated, and the query is released in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class UserRecordQueryCallable implements Callable<UserBusinessActivity> {
    public final BusinessActivityDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserRecordQueryCallable(BusinessActivityDaoImpl businessActivityDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = businessActivityDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final UserBusinessActivity call() {
        Cursor cursorEqual = DBUtil.query(this.dao.database, statement, false);
        try {
            // The four columns are resolved before the cursor moves. A missing one throws, and the
            // finally block still closes the cursor.
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursorEqual, "orgId");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursorEqual, "userName");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursorEqual, "code");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorEqual, "name");
            // Stays null when the query returns no rows, so callers must handle a null result.
            UserBusinessActivity result = null;
            // Only the first row is mapped, and any further rows are ignored. Each NULL column
            // becomes a null field.
            if (cursorEqual.moveToFirst()) {
                result = new UserBusinessActivity();
                result.orgId = cursorEqual.isNull(orgIdIndex) ? null : cursorEqual.getString(orgIdIndex);
                result.userName = cursorEqual.isNull(userNameIndex) ? null : cursorEqual.getString(userNameIndex);
                result.code = cursorEqual.isNull(codeIndex) ? null : cursorEqual.getString(codeIndex);
                result.name = cursorEqual.isNull(nameIndex) ? null : cursorEqual.getString(nameIndex);
            }
            return result;
        } finally {
            cursorEqual.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once the callable is finalized.
        this.statement.release();
    }
}
