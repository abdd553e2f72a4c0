/*
 * Lazily yields only the source elements that pass the predicate. hasNext looks ahead to the next
 * match and caches it until next hands it out, so repeated hasNext calls skip no element. With the
 * source 1, 2, 3 and an is-odd test, the iterator returns 1 and then 3.
 */
package util.iter;

import app.function.Predicate2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator<T> implements Iterator<T> {
	public final Iterator<? extends T> source;
	public final Predicate2<? super T> predicate;
	public boolean found;
	public boolean peeked;
	public T pending;


	public FilteringIterator(Iterator<? extends T> source, Predicate2<? super T> predicate) {
		this.source = source;
		this.predicate = predicate;
	}


	@Override
	public boolean hasNext() {
		if (!peeked) {
			found = false;
			while (source.hasNext()) {
				pending = source.next();
				if (predicate.test(pending)) {
					found = true;
					break;
				}
			}
			peeked = true;
		}
		return found;
	}

	@Override
	public T next() {
		// Calling next without a prior hasNext still runs the look-ahead; clearing peeked makes
		// the following hasNext search again.
		if (!peeked) found = hasNext();
		if (!found) throw new NoSuchElementException();
		peeked = false;
		return pending;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove not supported");
	}

}
