/*
 * Keeps only SeasonSummary items whose value is strictly greater than zero.
 */
package analyze;

import app.season.SeasonSummary;

import java.util.function.Predicate;

public final class PositiveValueFilter implements Predicate {
    @Override
    public final boolean test(final Object o) {
        return ((SeasonSummary)o).value > 0.0;
    }
}
