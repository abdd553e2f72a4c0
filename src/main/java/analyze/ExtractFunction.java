/*
 * One Function with three behaviours, chosen by kind. Kind 0 turns a GenericListFilter into a
 * stream of its filter strings, for use with flatMap; kind 1 turns a Duration into whole days; any
 * other kind returns a reflected Field's name. The input must match the kind, or the cast throws
 * ClassCastException.
 */
package analyze;

import app.filter5.GenericListFilter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Function;

public final class ExtractFunction implements Function {

    public final int kind;

    public ExtractFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        Object o1;
        switch (kind) {
            case 0: {
                o1 = ((GenericListFilter)o).toFilterStrings().stream();
                break;
            }
            case 1: {
                o1 = ((Duration)o).toDays();
                break;
            }
            default: {
                o1 = ((Field)o).getName();
            }
        }
        return o1;
    }

}
