/*
 * Appends a column name, as mapped by a logback DBNameResolver, to a SQL string being built,
 * followed by a suffix.
 */
package db.columns;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

public final class ColumnAppender {
    public static void appendColumn(DBNameResolver resolver, ColumnName columnName, StringBuilder builder, String suffix) {
        // Example: if the resolver maps the column to X and the suffix is ", ", the builder gains
        // "X, ".
        builder.append(resolver.getColumnName(columnName));
        builder.append(suffix);
    }
}
