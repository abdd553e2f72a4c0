/*
 * Tests a value in a way chosen by kind. Kind 0 compares a FieldOperationLayer's name with a
 * statistics entry's layer name, ignoring case. Kind 1 invokes the function object held as operand
 * and unboxes its result. Other kinds pass the operand and the tested value to library helpers.
 */
package app.maplayers;

import com.wellatec.api.axiom.generated.v3.FieldOperationLayer;
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics;

import kotlin.jvm.functions.Function1;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class SwitchPredicate implements Predicate {
    public final int kind;
    public final Object operand;

    public SwitchPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Object operand = this.operand;
        switch (i) {
            case 0:
                FieldOperationLayer fieldOperationLayer = (FieldOperationLayer) operand;
                // Throws NullPointerException if the layer's own name is null; a null statistics
                // name just gives false.
                return fieldOperationLayer.getLayer().equalsIgnoreCase(((FieldOperationLayerStatistics) obj).getLayerName());

            case 1:
                l_2 function1 = (l_2) operand;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException.
                return (Boolean) function1.invoke(obj);

            case 2:
                return ComparableUtils.b((Comparable) operand, (Comparable) obj);

            default:
                return MethodUtils.a((String) operand, (Method) obj);
        }
    }
}
