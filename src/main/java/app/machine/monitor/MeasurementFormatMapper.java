/*
 * Adapts MachineMeasurements2.formatValues to Function<Double[], String[]> so buildSummary can use
 * it: negative entries become "--", and values of 1000 or more are shown in thousands with a
 * localized suffix.
 */
package app.machine.monitor;

import android.content.Context;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.NumberFormatter;

import java.util.function.Function;

public final class MeasurementFormatMapper implements Function<Double[], String[]> {
    public final Context context;
    public final NumberFormatter numberFormatter;

    public MeasurementFormatMapper(MyOperationApplication application, NumberFormatter numberFormatter) {
        this.context = application;
        this.numberFormatter = numberFormatter;
    }

    @Override
    public final String[] apply(Double[] arrTemp) {
        return MachineMeasurements2.formatValues(context, numberFormatter, arrTemp);
    }
}
