/*
 * Turns a three-element Double array into three formatted percentages, each value's share of the
 * sum of the values present. Type 0 instead invokes a Kotlin callback and casts the result to
 * Integer. The target is a NumberFormatter or a Function1, depending on type.
 */
package fieldlist;

import java.util.function.Function;

import com.wellatec.myoperations.utility.NumberFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PercentageFormatter implements Function {

    // Selects which wrapped call apply() performs.
    public final int type;

    public final Object target;

    public PercentageFormatter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Integer) function.invoke(obj);
            default:
                // A target that does not match the type throws ClassCastException here or in case
                // 0.
                NumberFormatter numberFormatter = (NumberFormatter) this.target;
                // At least three non-null entries are required. A shorter array throws
                // ArrayIndexOutOfBoundsException, and a null entry throws NullPointerException
                // when it is unboxed.
                Double[] values = (Double[]) obj;
                double first = values[0].doubleValue();
                double second = values[1].doubleValue();
                double third = values[2].doubleValue();
                // -1 marks a missing value, which is left out of the total
                double total = first != -1.0d ? 0.0d + first : 0.0d;
                // Only exactly -1.0 counts as missing. Any other negative value is summed and
                // lowers the total.
                if (second != -1.0d) {
                    total += second;
                }
                if (third != -1.0d) {
                    total += third;
                }
                double firstShare = values[0].doubleValue();
                double secondShare = values[1].doubleValue();
                double thirdShare = values[2].doubleValue();
                double firstPercent;
                double secondPercent;
                double thirdPercent;
                // Example: {2.0, -1.0, 6.0} gives a total of 8.0, so the shares are 25, 0 and 75
                // before formatting.
                if (total > 0.0d) {
                    firstPercent = firstShare != -1.0d ? (firstShare / total) * 100.0d : 0.0d;
                    secondPercent = secondShare != -1.0d ? (secondShare / total) * 100.0d : 0.0d;
                    thirdPercent = thirdShare != -1.0d ? (thirdShare / total) * 100.0d : 0.0d;
                } else {
                    // If every entry is missing, or the total is zero or below, all shares are 0
                    // and no division happens.
                    thirdPercent = 0.0d;
                    firstPercent = 0.0d;
                    secondPercent = 0.0d;
                }
                // Output order matches input order. The text of each entry is whatever
                // NumberFormatter.formatDecimal produces.
                return new String[]{numberFormatter.formatDecimal(firstPercent), numberFormatter.formatDecimal(secondPercent), numberFormatter.formatDecimal(thirdPercent)};
        }
    }
}
