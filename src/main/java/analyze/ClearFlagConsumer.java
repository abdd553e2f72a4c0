/*
 * Clears the highlighted flag on each SeasonSummary it receives.
 */
package analyze;

import app.season.SeasonSummary;

import java.util.function.Consumer;

public final class ClearFlagConsumer implements Consumer {
    @Override
    public final void accept(final Object o) {
        ((SeasonSummary)o).highlighted = false;
    }
}
