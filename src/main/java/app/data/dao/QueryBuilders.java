package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Helper methods for assembling SQL strings in DAO query implementations.
 */
public final class QueryBuilders {

    /**
     * Calls {@code db.assertNotSuspendingTransaction()} and returns a new {@link StringBuilder} that starts with {@code prefix}.
     */
    public static StringBuilder startBuilder(RoomDatabase db, String prefix) {
        db.assertNotSuspendingTransaction();
        return new StringBuilder()
                .append(prefix);
    }

    /**
     * Appends bind placeholders and a trailing SQL fragment to the builder and converts it to a {@link String}.
     */
    public static String appendAndBuild(StringBuilder sb, int placeholderCount, String extraSql) {
        // The count gives the number of comma-separated placeholders: prefix "IN (" with 3
        // and ")" gives "IN (?,?,?)".
        for (int i = 0; i < placeholderCount; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        sb.append(extraSql);
        return sb.toString();
    }
}
