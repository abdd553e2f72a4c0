/*
 * Turns an array of Double speeds into display strings in the current organization's units. Each
 * value is wrapped as a measurement tagged with the unit string "km1hr-1" and the average ground
 * speed domain. It is then converted through MeasurementConverter with the org's unit system and
 * preferences, and formatted as a decimal.
 */
package app.machine.monitor;

import android.content.Context;

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble;
import com.wellatec.api.axiom.generated.v3.Preference;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.NumberFormatter;

import app.units3.MeasurementConverter;
import app.units3.UnitSystem;

import java.util.List;
import java.util.function.Function;

public final class GroundSpeedFormatter implements Function {
    public final Context context;
    public final MeasurementConverter converter;
    public final NumberFormatter formatter;

    public GroundSpeedFormatter(MyOperationApplication context, NumberFormatter numberFormatter) {
        MeasurementConverter instance;
        instance = MeasurementConverter.INSTANCE;
        this.context = context;
        this.converter = instance;
        this.formatter = numberFormatter;
    }

    @Override
    public final Object apply(Object obj) {
        Double[] inputValues = (Double[]) obj;
        String[] result = new String[inputValues.length];

        // The organization is read on every call, so a change of current org takes effect on the
        // next apply without rebuilding the function.
        OrgEntity userChoice = ((MyOperationApplication) context.getApplicationContext()).getCurrentOrg();

        String unitPreference = userChoice.getUnitOfMeasurePreference();
        UnitSystem userUnitChoice = UnitSystem.Companion.fromName(unitPreference);

        String domain = MachineMetric.AVG_GROUND_SPEED.getDomainId();
        List<Preference> activePrefs = userChoice.getOrganizationPreferences();
        for (int i = 0; i < inputValues.length; i++) {
            MeasurementAsDouble measurement = new MeasurementAsDouble();
            measurement.setValueAsDouble(inputValues[i]);
            measurement.setUnit("km1hr-1");
            measurement.setVrDomainId(domain);

            // convert to the organization's unit system and preferences
            MeasurementAsDouble converted = converter.convertMeasurementAsDouble(measurement, userUnitChoice, domain, activePrefs);
            // A null conversion leaves that slot of the result null, so the output always has the
            // input's length but may hold null entries.
            if (converted != null) {
                double value = converted.getValueAsDouble();
                result[i] = formatter.formatDecimal(value);
            }
        }
        return result;
    }

}
