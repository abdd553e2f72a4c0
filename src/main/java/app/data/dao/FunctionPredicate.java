/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate so a Kotlin lambda can serve as a Java
 * filter; test invokes it and unboxes the Boolean it returns.
 */
package app.data.dao;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionPredicate(kotlin.jvm.functions.Function1 filterFunction) {
        this.function = filterFunction;
    }

    @Override
    public final boolean test(Object p0) {
        kotlin.jvm.functions.Function1 function = this.function;
        return (Boolean) function.invoke(p0);
    }
}
