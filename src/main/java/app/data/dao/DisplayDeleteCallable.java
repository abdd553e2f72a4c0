/*
 * Deletes the DisplayEntity rows of one orgId whose id is in the given list. It is built as a
 * Callable that returns Kotlin's Unit so a coroutine-style caller can run it. The SQL is assembled
 * on each call with one placeholder per id, then compiled, bound and executed in a transaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class DisplayDeleteCallable implements Callable {
    public final DisplayDao dao;
    public final List ids;
    public final String orgId;

    public DisplayDeleteCallable(DisplayDao displayDao, List<String> list, String orgId) {
        this.dao = displayDao;
        this.ids = list;
        this.orgId = orgId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder builder = StringUtil.newStringBuilder().append("\n            DELETE FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n            AND DisplayEntity.id IN (");
        List list = this.ids;
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")\n        ");
        String sql = builder.toString();
        DisplayDao displayDao = this.dao;
        SupportSQLiteStatement compileStatement = displayDao.database.compileStatement(sql);
        String orgId = this.orgId;
        if (orgId == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, orgId);
        }
        // orgId takes index 1, so ids start at 2. For example, ids = ["x", "y"] yields IN (?,?),
        // with x bound at 2 and y at 3.
        int index = 2;
        for (String id : (List<String>) list) {
            if (id == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, id);
            }
            index++;
        }
        RoomDatabase appRoomDatabase = displayDao.database;
        // If the delete throws, the success flag is never set and endTransaction rolls the change
        // back.
        appRoomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            appRoomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appRoomDatabase.endTransaction();
        }
    }
}
