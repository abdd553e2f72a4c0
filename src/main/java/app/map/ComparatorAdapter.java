/*
 * Comparator whose behaviour depends on kind. Kind 0 treats the target as a two-argument function
 * and uses its numeric result as the comparison. Any other kind wraps the target comparator so
 * that nulls sort last.
 */
package app.map;

import gp.Function2;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {

    public final int kind;
    public final Object target;

    public ComparatorAdapter(final Object target, final int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                return ((Number) ((Function2)target).invoke(o, o2)).intValue();
            }

            default: {
                // Nulls sort after all non-null values
                return o == o2 ? 0 : ((o == null) ? 1 : ((o2 == null) ? -1 : ((Comparator) this.target).compare(o, o2)));
            }
        }
    }
}
