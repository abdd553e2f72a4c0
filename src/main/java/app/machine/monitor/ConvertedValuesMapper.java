/*
 * Adapts an array of Double values to a Function by handing it, together with the stored
 * application context and number formatter, to MachineMeasurements2.formatVolumes and returning
 * that call's result unchanged.
 */
package app.machine.monitor;

import android.content.Context;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.NumberFormatter;

import java.util.function.Function;

public final class ConvertedValuesMapper implements Function {
    public final Context context;
    public final NumberFormatter formatter;

    public ConvertedValuesMapper(MyOperationApplication context, NumberFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
    }

    @Override
    public final Object apply(Object obj) {
        return MachineMeasurements2.formatVolumes(context, (NumberFormatter) formatter, (Double[]) obj);
    }
}
