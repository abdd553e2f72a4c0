package app.fielddetails

/**
 * Mapping function chosen by id; MonitorViewModel maps its breadcrumb history through id 1 and
 * drops the result, so every id hands its input on unchanged.
 */
class FieldDetailsSwitchFunction(val id: Int) {
    fun apply(input: Any?): Any? = input
}
