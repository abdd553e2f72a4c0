/*
 * Stores one position report of a machine, converted from the API Breadcrumb. The secondary
 * constructor reduces the API's typed measurements to plain numbers: heading becomes an Int, and
 * speed becomes a Double with its unit kept separately. The machine state is normalized through
 * StatusParser and falls back to EquipmentStatus.UNKNOWN when missing. The no-argument constructor
 * gives a blank record at the epoch in the unknown state.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.MeasurementAsInteger
import com.wellatec.myoperations.data.pojo.Point
import machine.status.EquipmentStatus
import machine.status.StatusParser
import org.joda.time.DateTime

/**
 * Local copy of a [Breadcrumb], except for:
 * - The heading has the type of [Integer]
 * - The speed field is converted to the type [Double]
 */
data class BreadcrumbEntity(
        @JvmField val machineId: String,

        val eventTimestamp: DateTime,

        @JvmField val point: Point?,

        @JvmField val heading: Int?,

        @JvmField val speed: Double?,

        @JvmField val speedUnit: String?,

        @JvmField val machineState: String,

        @JvmField val isDisposable: Boolean
) {
        constructor(): this(
                machineId = "",
                eventTimestamp = DateTime(0),
                point = null,
                heading = null,
                speed = null,
                speedUnit = null,
                machineState = EquipmentStatus.UNKNOWN.state,
                isDisposable = false)

        /**
         * Speed is kept only when it is a MeasurementAsDouble; any other speed type gives a null
         * speed, yet speedUnit is still copied from it. For example, a double heading of 271.9 is
         * stored as 271, because toInt drops the fraction. isDisposable comes from the caller, not
         * from the breadcrumb.
         */
        constructor(
                machineId: String,
                breadcrumb: Breadcrumb,
                isDisposable: Boolean
        ): this(
                machineId = machineId,
                eventTimestamp = breadcrumb.eventTimestamp,
                point = Point(breadcrumb.point),
                // an integer heading wins; otherwise a double heading is truncated
                heading = (breadcrumb.heading as? MeasurementAsInteger)?.valueAsInteger
                        ?: (breadcrumb.heading as? MeasurementAsDouble)?.valueAsDouble?.toInt(),
                speed = if (breadcrumb.speed is MeasurementAsDouble) {
                        (breadcrumb.speed as MeasurementAsDouble).valueAsDouble
                } else null,
                speedUnit = breadcrumb.speed?.unit,
                machineState = breadcrumb.machineState?.value?.
                        let { StatusParser.Resolver.normalizeState(it) } ?: EquipmentStatus.UNKNOWN.state,
                isDisposable = isDisposable)
}
