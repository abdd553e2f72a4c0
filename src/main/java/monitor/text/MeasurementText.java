/*
 * Appends two measurements, each followed by its units string, using the builder's default
 * conversion of each value.
 */
package monitor.text;

import com.wellatec.myoperations.data.pojo.MonitorMachineMeasurement;

public final class MeasurementText {

    public static void appendMeasurements(StringBuilder builder,
            MonitorMachineMeasurement measurement1, String measurement1Units,
            MonitorMachineMeasurement measurement2, String measurement2Units) {
        // No separators are inserted, so callers must include spacing in the units strings.
        builder.append(measurement1);
        builder.append(measurement1Units);
        builder.append(measurement2);
        builder.append(measurement2Units);
    }
}
