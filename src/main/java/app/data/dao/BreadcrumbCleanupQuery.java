package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * SQL deletes all breadcrumbs older than a given date that's not the "last breadcrumb" for a given machine.
 */
public final class BreadcrumbCleanupQuery extends SharedSQLiteStatement {

    public BreadcrumbCleanupQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The single parameter is the cutoff. Rows at or after it are kept, because the comparison
        // is strict "<".
        return "DELETE FROM BreadcrumbEntity WHERE (BreadcrumbEntity.machineId, BreadcrumbEntity.eventTimestamp) NOT IN "
                + "  ( "
                + "   SELECT BreadcrumbEntity.machineId, BreadcrumbEntity.eventTimestamp FROM BreadcrumbEntity "
                + "    GROUP BY BreadcrumbEntity.machineId HAVING MAX(BreadcrumbEntity.eventTimestamp) "
                + "  ) AND BreadcrumbEntity.eventTimestamp < ?";
    }
}
