/*
 * Supplies the current time as whole seconds since the Unix epoch.
 */
package app.util

import java.time.Instant
import provider.ValueProvider

object EpochClock : ValueProvider<Long> {
    override fun get(): Long = Instant.now().epochSecond
}
