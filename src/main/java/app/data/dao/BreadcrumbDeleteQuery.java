/*
 * Shared prepared statement that, for one machine, deletes disposable breadcrumb rows older than
 * that machine's newest non-disposable breadcrumb.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BreadcrumbDeleteQuery extends SharedSQLiteStatement {
    public BreadcrumbDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // Placeholders 1 and 2 are bound separately. If no non-disposable row matches, the
        // subquery yields NULL, the comparison is never true, and nothing is deleted.
        return "DELETE FROM BreadcrumbEntity WHERE machineId = ? AND isDisposable = 1 AND eventTimestamp < (SELECT eventTimestamp FROM BreadcrumbEntity WHERE machineId = ? AND isDisposable = 0 ORDER BY eventTimestamp DESC LIMIT 1)";
    }
}
