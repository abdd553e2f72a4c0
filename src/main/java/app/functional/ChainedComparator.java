/*
 * Comparator that orders by the primary comparator's delegate and consults the secondary
 * comparator only when that reports a tie (0); for example, primary 0 and secondary -1 give -1.
 */
package app.functional;

import java.util.Comparator;

public final class ChainedComparator implements Comparator<Object> {
    public final OrderedComparator primary;
    public final Comparator secondary;

    public ChainedComparator(OrderedComparator primary, Comparator secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int crossinline = this.primary.delegate.compare(obj, obj2);
        if (crossinline == 0) {
            crossinline = this.secondary.compare(obj, obj2);
        }
        return crossinline;
    }
}
