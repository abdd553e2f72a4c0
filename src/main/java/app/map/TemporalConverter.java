/*
 * Function whose behaviour depends on kind. Kind 0 returns a list filter's selected filters, kind
 * 1 converts a temporal value to an Instant, and any other kind converts a duration to whole
 * microseconds.
 */
package app.map;

import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;

import app.filter5.GenericListFilter;

public final class TemporalConverter implements Function {

    public final int kind;

    public TemporalConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object t) {

        switch (this.kind) {
            case 0: {
                return ((GenericListFilter) t).getSelectedFilters();
            }
            case 1: {
                return Instant.from((TemporalAccessor)t);
            }

            default: {
                // Integer division truncates toward zero, so 1500 nanoseconds give 1.
                return ((Duration) t).toNanos() / 1000;
            }
        }

    }


}
