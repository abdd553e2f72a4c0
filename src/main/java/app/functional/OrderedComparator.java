/*
 * Comparator wrapper whose reversed and thenComparing methods return further wrappers. reversed
 * wraps the delegate in reverse order, and thenComparing runs this comparator before the given
 * one.
 */
package app.functional;

import java.util.Collections;
import java.util.Comparator;

public final class OrderedComparator<T> implements Comparator<T> {
    public final Comparator<? super T> delegate;

    static {
        Collections.reverseOrder();
    }

    public OrderedComparator(Comparator<? super T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(T obj, T obj2) {
        return this.delegate.compare(obj, obj2);
    }

    @Override
    public final Comparator reversed() {
        return new OrderedComparator<>(Collections.reverseOrder(this.delegate));
    }

    @Override
    public final Comparator thenComparing(Comparator comparator) {
        // A null comparator throws NullPointerException here, not at the first comparison.
        comparator.getClass();
        return new OrderedComparator<>(new ChainedComparator(this, comparator));
    }
}
