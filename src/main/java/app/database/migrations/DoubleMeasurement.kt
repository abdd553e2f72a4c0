/*
 * Holds a mutable double value with its unit string, built directly or converted from a generated
 * API MeasurementAsDouble.
 */
package app.database.migrations

data class DoubleMeasurement(
    @JvmField var value: Double = 0.0,
    @JvmField var unit:  String = ""
) {
    
    constructor(mad: com.wellatec.api.axiom.generated.v3.MeasurementAsDouble)
            : this(mad.valueAsDouble.toDouble(), mad.unit) {
    }

    override fun toString() = "MeasurementAsDouble(value=$value, unit=$unit)"
}
