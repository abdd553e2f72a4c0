/*
 * An abstract sort definition: a sortKey, a default TabSpec, and up to three comparators that sort
 * supplies. sort orders a list in place by running a stable sort once per non-null comparator,
 * secondary then tertiary then primary, so the primary comparator decides the final order and
 * earlier ones break its ties.
 */
package app.dispatch4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@Deprecated
public abstract class SortOptions<T> implements Serializable
{
	public final int sortKey;
	public final TabSpec defaultOption;

	public SortOptions(final int value, final TabSpec o)
	{
		sortKey = value;
		defaultOption = o;
	}

	public abstract FieldComparator<T> primaryComparator();

	public abstract FieldComparator<T> secondaryComparator();

	public abstract FieldComparator<T> tertiaryComparator();

	public abstract boolean hasTertiary();

	public TabSpec getDefaultOption() {
		return defaultOption;
	}

	public final void sort(final List<T> list)
	{
		if (list != null)
		{
			final var comparators = new ArrayList<FieldComparator>();
			/// null comparators are skipped
			CollectionUtils.addIgnoreNull(comparators, secondaryComparator());
			// The tertiary comparator is used only when hasTertiary() is true.
			if (hasTertiary())
				CollectionUtils.addIgnoreNull(comparators, tertiaryComparator());
			CollectionUtils.addIgnoreNull(comparators, primaryComparator());
			/// stable sorts in turn, so the last comparator sets the main order
			for (final FieldComparator c : comparators)
			{
				// Collections.sort is stable; for example, with primary by date and secondary by
				// name, two items with the same date stay in name order after the final pass.
				Collections.sort(list, c);
			}
		}
	}
}
