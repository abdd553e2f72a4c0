package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.concurrent.Callable;

public final class UserRecordQueryCallable implements Callable<UserBusinessActivity> {
    public final BusinessActivityDaoImpl dao;
    public final f0_2 statement;

    public UserRecordQueryCallable(BusinessActivityDaoImpl businessActivityDaoImpl, f0_2 roomSQLiteQuery) {
        this.dao = businessActivityDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final UserBusinessActivity call() {
        Cursor cursorEqual = b_2.G(this.dao.database, statement, false);
        try {
            int orgIdIndex = f1_2.h(cursorEqual, "orgId");
            int userNameIndex = f1_2.h(cursorEqual, "userName");
            int codeIndex = f1_2.h(cursorEqual, "code");
            int nameIndex = f1_2.h(cursorEqual, "name");
            // Stays null when the query returns no rows.
            UserBusinessActivity result = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursorEqual.moveToFirst()) {
                result = new UserBusinessActivity();
                // Each text column turns SQL NULL into null without calling getString, and the
                // setters receive that null as is.
                result.setOrgId(cursorEqual.isNull(orgIdIndex) ? null : cursorEqual.getString(orgIdIndex));
                result.setUserName(cursorEqual.isNull(userNameIndex) ? null : cursorEqual.getString(userNameIndex));
                result.setCode(cursorEqual.isNull(codeIndex) ? null : cursorEqual.getString(codeIndex));
                result.setName(cursorEqual.isNull(nameIndex) ? null : cursorEqual.getString(nameIndex));
            }
            return result;
        } finally {
            cursorEqual.close();
        }
    }

    /**
     * The statement is released only at finalization, so call() may run more than once on this
     * instance.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
