/*
 * Returns the source's elements in comparator order by draining the whole source into a list on
 * the first hasNext or next call and sorting it once. One element is always read ahead into
 * current, so hasNext answers from hasCurrent.
 */
package util.iter;

import app.functional.OrderedComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SortedIterator<T> implements Iterator<T> {
	public final Iterator<? extends T> source;
	public final Comparator<? super T> comparator;
	public Iterator<T> sorted;
	public boolean loaded, hasCurrent;
	public T current;


	public SortedIterator(Iterator<? extends T> source, OrderedComparator<? super T> comparator) {
		this.source = source;
		this.comparator = comparator;
	}


	@Override
	public boolean hasNext() {
		if (!loaded) {
			loadSorted();
			loaded = true;
		}
		return hasCurrent;
	}

	@Override
	public T next() {
		if (!loaded) hasNext();
		if (!hasCurrent) throw new NoSuchElementException();
		var temp = current;
		// Reads the following element ahead; once the list is exhausted, current is cleared so it
		// no longer holds a reference.
		loadSorted();
		if (!hasCurrent) current = null;
		return temp;
	}

	/**
	 * Only the first call copies and sorts; later calls just advance. The list sort is stable, so
	 * equal elements keep source order, and a source of 3, 1, 2 comes out as 1, 2, 3.
	 */
	public void loadSorted() {
		if (!loaded) {
			var list = new ArrayList<T>();
			while (source.hasNext()) {
				var item = source.next();
				list.add(item);
			}
			list.sort(comparator);
			sorted = list.iterator();
		}

		if ((hasCurrent = sorted.hasNext())) {
			current = sorted.next();
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove not supported");
	}

}
