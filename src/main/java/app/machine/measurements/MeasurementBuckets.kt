package app.machine.measurements

import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.apiservices.pojos.MachineMeasurements

/**
 * The measurements whose definition has the given name, in their original order.
 */
fun filterByDefinitionName(name: String, measurements: List<MachineMeasurement>): List<MachineMeasurement> =
    measurements.filter { it.machineMeasurementDefinition?.name == name }

/**
 * The value of the bucket with the given sequence number in the first interval of the first
 * measurement, or MachineMeasurements.INVALID_VALUE when there is no such bucket.
 */
fun findBucketValueBySequence(sequence: Int, measurements: List<MachineMeasurement>): Double =
    measurements.firstOrNull()?.series?.intervals?.firstOrNull()?.buckets?.buckets
        ?.firstOrNull { it.sequenceNumber == sequence }?.value ?: MachineMeasurements.INVALID_VALUE
