/*
 * Maps chart axis positions to labels copied from a list of strings.
 */
package app.format;

import java.util.ArrayList;

public final class StringArrayFormatter extends AxisValueFormatter {
    public int length = 0;
    public String[] values = new String[0];

    public StringArrayFormatter(ArrayList arrayList) {
        String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
        strArr = strArr == null ? new String[0] : strArr;
        this.values = strArr;
        this.length = strArr.length;
    }

    @Override
    public final String format(float f) {
        int round = Math.round(f);
        boolean z = true;
        // A label is returned only when rounding and truncation agree and land in 0..length-1. For
        // example, 2.0 and 2.4 both give values[2]. 1.6 rounds to 2 but truncates to 1, so it
        // gives "", as does any out-of-range position.
        if (round < 0 || round >= this.length || round != ((int) f)) {
            z = false;
        }
        if (z) {
            return this.values[round];
        }
        return "";
    }
}
