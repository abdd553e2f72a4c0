package app.collections;

import java.util.Iterator;

/**
 * Iterator that obtains the backing iterator from the given iterable on first use.
 *
 * @param <T> element type
 */
public final class LazyIterator<T> implements Iterator<T> {

    public final Iterable<? extends T> iterable;

    public Iterator<? extends T> iterator;

    /**
     * Parameterized constructor
     *
     * @param iterable source of the backing iterator
     */
    public LazyIterator(final Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasNext() {
        // Every method obtains the backing iterator on first use, so the iterable's iterator() is
        // never called until the first hasNext, next or remove. Later calls reuse that same
        // iterator.
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        return iterator.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final T next() {
        // Same lazy start as hasNext, so calling next first also works.
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        return iterator.next();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void remove() {
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        iterator.remove();
    }

}
