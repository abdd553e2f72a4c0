/*
 * Wraps MachineMeasurements2.formatDurations as a Function: apply casts its argument to a Double
 * array and passes it, with the application context and number formatter captured at construction,
 * returning whatever that call produces.
 */
package app.machine.monitor;

import android.content.Context;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.NumberFormatter;

import java.util.function.Function;

public final class FormattedValuesMapper implements Function {
    public final Context context;
    public final NumberFormatter formatter;

    public FormattedValuesMapper(MyOperationApplication myOperationApplication, NumberFormatter numberFormatter) {
        this.context = myOperationApplication;
        this.formatter = numberFormatter;
    }

    @Override
    public final Object apply(Object obj) {
        return MachineMeasurements2.formatDurations(context, (NumberFormatter) formatter, (Double[]) obj);
    }
}
