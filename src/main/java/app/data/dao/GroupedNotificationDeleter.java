/*
 * Deletes one organization's grouped notifications whose ids appear in a given list, inside a
 * single transaction, and returns Unit. The SQL is rebuilt on each call with one placeholder per
 * id, so orgId takes placeholder 1 and the ids follow from 2.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

public final class GroupedNotificationDeleter implements Callable<Object> {
    public final GroupedNotificationDao dao;
    public final List ids;
    public final String orgId;

    public GroupedNotificationDeleter(GroupedNotificationDao appBadgeDao, List list, String str) {
        this.dao = appBadgeDao;
        this.ids = list;
        this.orgId = str;
    }

    @Override
    public final Object call() {

        StringBuilder sb=StringUtil.newStringBuilder().append("\n            DELETE FROM GroupedNotificationsEntity\n            WHERE GroupedNotificationsEntity.orgId = ?\n            AND GroupedNotificationsEntity.id IN (");
        // One ? is added per id; for example, three ids give IN (?,?,?), bound at positions 2, 3
        // and 4.
        StringUtil.appendPlaceholders(sb, this.ids.size());
        sb.append(")\n        ");
        SupportSQLiteStatement statement = this.dao.database.compileStatement(sb.toString());

        String orgId= this.orgId;
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        int i = 2;
        for (String id : (List<String>) this.ids) {
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, id);
            }
            i++;
        }
        // Marking the transaction successful before endTransaction commits the delete. If
        // executeUpdateDelete throws, endTransaction runs without that mark and the delete is
        // rolled back.
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
