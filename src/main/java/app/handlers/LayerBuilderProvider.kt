/*
 * Builds a new LayerBuilder holding a fresh MeasurementFormatter on each call.
 */
package app.handlers

import app.maplayers.LayerBuilder
import app.maplayers.MeasurementFormatter

object LayerBuilderProvider : () -> Any {
    override fun invoke(): Any = LayerBuilder(MeasurementFormatter())
}
