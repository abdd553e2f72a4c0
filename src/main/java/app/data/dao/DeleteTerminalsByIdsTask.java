/*
 * Deletes the TerminalEntity rows of one organization whose id is in a given list, inside a
 * transaction, and returns Unit for Kotlin callers. The SQL is built on each call because the
 * number of placeholders follows the list size.
 */
package app.data.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteTerminalsByIdsTask implements Callable {
    public final List ids;

    public final String orgId;

    public final TerminalDaoImpl dao;

    public DeleteTerminalsByIdsTask(TerminalDaoImpl terminalDao, List list, String orgId) {
        this.dao = terminalDao;
        this.ids = list;
        this.orgId = orgId;
    }

    @Override
    public Object call() {
        StringBuilder sb = StringUtil.newStringBuilder().append("\n            DELETE FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n            AND TerminalEntity.id IN (");
        List list = this.ids;
        // One placeholder is written per id, so for three ids the clause reads IN (?,?,?).
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")\n        ");


        String sql = sb.toString();
        TerminalDaoImpl terminalDao = this.dao;
        RoomDatabase roomDatabase = terminalDao.database;
        SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(sql);

        // orgId takes placeholder 1, so the ids are bound from 2 upward. For ids a, b and c they
        // land at 2, 3 and 4.
        int i = 1;
        String orgId = this.orgId;

        if (orgId == null) {
            compileStatement.bindNull(i);
        } else {
            compileStatement.bindString(i, orgId);
        }
        Iterator it = list.iterator();
        int argIndex = 2;
        while (it.hasNext()) {
            String id = (String) it.next();
            if (id == null) {
                compileStatement.bindNull(argIndex);
            } else {
                compileStatement.bindString(argIndex, id);
            }
            argIndex = argIndex + 1;
        }
        // If the statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the change back.
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeInsert();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;

        } finally {
            roomDatabase.endTransaction();
        }
    }
}
