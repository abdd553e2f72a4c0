/*
 * Applies the same grouped decimal formatting, except that setDecimalPlaces can swap in a new
 * pattern after construction.
 */
package app.format;

import java.text.DecimalFormat;

public final class MutableDecimalFormatter extends AxisValueFormatter {
    public DecimalFormat format;

    public MutableDecimalFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public final String format(float f) {
        return this.format.format(f);
    }

    /**
     * Replaces the whole DecimalFormat. For example, 1 gives "###,###,###,##0.0", so 3.14159
     * formats as "3.1". Zero or negative places drop the fraction.
     */
    public final void setDecimalPlaces(int decimalPlaces) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + stringBuffer);
    }
}
