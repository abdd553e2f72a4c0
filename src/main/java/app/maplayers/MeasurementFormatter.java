/*
 * Turns measurements and metadata into display text and LabeledEntry rows. Numbers are printed in
 * the default locale with digit grouping and at most two fraction digits, then a space and the
 * unit symbol from UnitLabels. Metadata rows are built as-is, null-unit values become an empty
 * string, and a null measurement produces no entry.
 */
package app.maplayers;

import android.app.Application;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.Metadata;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.map.UnitLabels;

import org.apache.commons.lang3.StringUtils;

import app.ui3.LabeledEntry;

public final class MeasurementFormatter {

    public ArrayList<LabeledEntry> metadataEntries(List<Metadata> metadata) {
        ArrayList<LabeledEntry> list = new ArrayList<>();
        for (Metadata entry : metadata) {
            // A row is kept when its name or its value is non-empty; it is skipped only when both
            // are null or empty.
            if (StringUtils.isNotEmpty(entry.getName()) || StringUtils.isNotEmpty(entry.getValue())) {
                list.add(new LabeledEntry(entry.getName(), entry.getValue(), false));
            }
        }
        return list;
    }

    public String formatNumber(double d) {
        // A new NumberFormat is created on each call, so it follows the current default locale.
        // Example: 1234.567 becomes 1,234.57 in an English locale, rounded half-even.
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        instance.setGroupingUsed(true);
        return instance.format(d);
    }

    public LabeledEntry measurementEntry(EventMeasurement measurement, Application context, String label, boolean z) {
        // Returns null instead of an entry, so callers must handle a missing row.
        if (measurement == null) {
            return null;
        }
        String formatNumber = formatNumber(measurement.getValue());
        String unitId = measurement.getUnitId();
        String unitSymbol = UnitLabels.getUnitSymbol(context, unitId);

        StringBuilder sb = new StringBuilder();
        sb.append(formatNumber);
        sb.append(" ");
        sb.append(unitSymbol);

        return new LabeledEntry(label, sb.toString(), z);
    }

    public String unitValueText(SimpleUnitValue simpleUnitValue, boolean withUnit) {
        // A null value gives an empty string; otherwise withUnit is passed straight through.
        return simpleUnitValue == null
               ? ""
               : simpleUnitValue.getValueWithUnitAsString(withUnit);
    }

}
