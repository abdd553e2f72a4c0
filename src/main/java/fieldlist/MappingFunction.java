/*
 * Exposes either a Kotlin Function1 or a commons-lang FailableFunction as a
 * java.util.function.Function, chosen by type. Type 0 invokes the Kotlin callback and casts its
 * result to Integer. Any other type runs the target through Failable.apply.
 */
package fieldlist;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;

public final class MappingFunction implements Function {

    // Selects which wrapped call apply() performs.
    public final int type;

    public final Object target;

    /**
     * The target must be a Function1 when type is 0 and a FailableFunction otherwise. A mismatch
     * only surfaces as a ClassCastException inside apply.
     */
    public MappingFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // A non-Integer result throws ClassCastException, while a null result passes
                // through.
                return (Integer) function.invoke(obj);
            default:
                // Failable.apply rethrows a checked exception from the target as an unchecked one,
                // so callers of apply need no throws clause.
                return Failable.apply((FailableFunction) this.target, obj);
        }
    }
}
