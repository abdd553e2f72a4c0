/*
 * Adapts an AppStringMapper, used as a Kotlin Function1, into a java.util.function.Function whose
 * result is cast to String.
 */
package fieldlist;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StringMapper implements Function {

    public final Function1 function;

    public StringMapper(AppStringMapper appStringMapper) {
        this.function = appStringMapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A non-String result throws ClassCastException, while null passes through unchanged.
        return (String) function.invoke(obj);
    }
}
