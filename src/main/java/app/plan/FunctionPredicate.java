/*
 * Adapts a WorkPlanViewModel.Filter function to java.util.function.Predicate.
 */
package app.plan;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(WorkPlanViewModel.Filter function) {
        super();
        this.function = function;
    }

    @Override
    public final boolean test(Object arg) {
        // The function's result is cast to Boolean and unboxed, so a null or non-Boolean return
        // throws.
        return (Boolean) this.function.invoke(arg);
    }
}
