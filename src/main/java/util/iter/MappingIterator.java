/*
 * Lazily applies the mapper to each source element as it is requested, one call per next, and
 * takes hasNext straight from the source.
 */
package util.iter;

import app.function.Function2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MappingIterator<T, R> implements Iterator<R> {
	public final Iterator<? extends T> source;
	public final Function2<? super T, ? extends R> mapper;


	public MappingIterator(Iterator<? extends T> source, Function2<? super T, ? extends R> mapper) {
		this.source = source;
		this.mapper = mapper;
	}


	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	@Override
	public R next() {
		// Throws NoSuchElementException itself when the source is exhausted.
		if (!hasNext()) throw new NoSuchElementException();
		var item = source.next();
		return mapper.apply(item);
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove not supported");
	}
}
