/*
 * Calls restoreFromBundle on each GenericListFilter it is given, the same action as
 * CleanupConsumer.
 */
package app.filter5;

import java.util.function.Consumer;

public final class ReleaseConsumer
implements Consumer {
    @Override
    public final void accept(Object object) {
        GenericListFilter filter = (GenericListFilter) object;
        filter.restoreFromBundle();
    }
}
