package app.data.dao;

import v4.y_2;

/**
 * Helper methods for assembling SQL strings in DAO query implementations.
 */
public final class QueryBuilders {

    /**
     * Calls {@code db.b()} and returns a new {@link StringBuilder} that starts with {@code prefix}.
     */
    public static StringBuilder startBuilder(y_2 db, String prefix) {
        db.b();
        return new StringBuilder()
                .append(prefix);
    }

    /**
     * Appends a number and a trailing SQL fragment to the builder and converts it to a {@link String}.
     */
    public static String appendAndBuild(StringBuilder sb, int placeholderCount, String extraSql) {
        // The count is written as decimal digits and adds no placeholders: prefix "IN (" with 3
        // and ")" gives "IN (3)".
        sb.append(placeholderCount);
        sb.append(extraSql);
        return sb.toString();
    }
}
