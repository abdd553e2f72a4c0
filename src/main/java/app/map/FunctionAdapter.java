/*
 * Wraps a FieldOpColorMapper as a java.util.function.Function. It invokes the mapper on each input
 * and casts the result to Integer, so a non-Integer result throws ClassCastException.
 */
package app.map;

import java.util.function.Function;

public final class FunctionAdapter implements Function {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionAdapter(FieldOpColorMapper fieldOpColorMapper) {
        this.function = fieldOpColorMapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Integer) function.invoke(obj);
    }
}
