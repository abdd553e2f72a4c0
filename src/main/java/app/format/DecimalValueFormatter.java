/*
 * Formats chart values with thousands grouping and a fixed number of decimals chosen at
 * construction.
 */
package app.format;

import java.text.DecimalFormat;

public final class DecimalValueFormatter extends AxisValueFormatter {
    public final int decimalPlaces;
    public final DecimalFormat format;

    public DecimalValueFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        // Builds the fraction suffix, e.g. 2 gives ".00", so 1234.5 formats as "1,234.50". Zero or
        // negative counts add no suffix, so values round to whole numbers.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + stringBuffer);
    }

    @Override
    public final String format(float f) {
        return this.format.format(f);
    }
}
