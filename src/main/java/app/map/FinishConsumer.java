/*
 * Consumer that calls restoreFromBundle on each GenericListFilter handed to it. Any other object
 * type fails the cast.
 */
package app.map;

import app.filter5.GenericListFilter;

import java.util.function.Consumer;

public final class FinishConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int defaultIndex = MapTabFragment.defaultIndex;
        ((GenericListFilter) obj).restoreFromBundle();
    }
}
