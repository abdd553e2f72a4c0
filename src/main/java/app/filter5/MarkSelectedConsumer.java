/*
 * Sets stateRestored to true on each GenericListFilter it is given; the apply button runs it over
 * every filter.
 */
package app.filter5;

import java.util.function.Consumer;

public final class MarkSelectedConsumer
implements Consumer {
    @Override
    public final void accept(Object object) {
        GenericListFilter filter = (GenericListFilter) object;
        filter.stateRestored = true;
    }
}
