/*
 * Chainable wrapper over a single iterator. filter, map and sortedBy each wrap the current
 * iterator in another iterator and return a new sequence, while first and toList pull elements
 * from it. Every sequence in a chain reads the same underlying source. Once one sequence in the
 * chain has consumed elements, the earlier sequences see fewer.
 */
package app.functional;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;

import app.collections.LazyIterator;

import util.iter.FilteringIterator;
import util.iter.MappingIterator;
import util.iter.SortedIterator;

import app.function.Function2;
import app.function.Predicate2;

public final class LazySequence<T> implements Closeable {
    public final Iterator<? extends T> iterator;

    public LazySequence(Iterator iterator) {
        this.iterator = iterator;
    }

    public static <T> LazySequence<T> fromIterable(Iterable<? extends T> iterable) {
        // A null iterable fails with a NullPointerException before any iterator is built.
        iterable.getClass();
        return new LazySequence(new LazyIterator(iterable));
    }

    public final LazySequence<T> filter(Predicate2<? super T> predicate2) {
        return new LazySequence(new FilteringIterator(this.iterator, predicate2));
    }

    public final OptionalValue<T> first() {
        Iterator it = this.iterator;
        if (it.hasNext()) {
            // Consumes one element, and a null element throws because OptionalValue rejects null.
            return new OptionalValue(it.next());
        }
        return (OptionalValue<T>) OptionalValue.empty;
    }

    public final <R> LazySequence<R> map(Function2<? super T, ? extends R> function2) {
        return new LazySequence(new MappingIterator(this.iterator, function2));
    }

    @Override
    public final void close() {
    }

    public final <R extends Comparable<? super R>> LazySequence<T> sortedBy(Function2<? super T, ? extends R> keyExtractor) {
        OrderedComparator orderedComparator = new OrderedComparator(new KeyComparator(keyExtractor));
        return new LazySequence(new SortedIterator(this.iterator, orderedComparator));
    }

    public final ArrayList toList() {
        // Drains the iterator, so a second call on the same sequence returns an empty list.
        ArrayList arrayList = new ArrayList();
        while (true) {
            Iterator it = this.iterator;
            if (!it.hasNext()) {
                return arrayList;
            }
            arrayList.add(it.next());
        }
    }
}
