/*
 * Clears the current selection of each list filter it is applied to, for use with forEach over a
 * filter collection.
 */
package app.map;

import java.util.function.Consumer;

import app.filter5.GenericListFilter;

public final class OperationItemConsumer implements Consumer {

    @Override
    public final void accept(final Object o) {
        final GenericListFilter genericListFilter = (GenericListFilter) o;
        genericListFilter.clearSelection();
    }
}
