/*
 * Calls restoreFromBundle on each GenericListFilter it is given; the cancel button runs it over
 * every filter.
 */
package app.filter5;

import java.util.function.Consumer;

public final class CleanupConsumer
implements Consumer {
    @Override
    public final void accept(Object object) {
        GenericListFilter filter = (GenericListFilter) object;
        filter.restoreFromBundle();
    }
}
