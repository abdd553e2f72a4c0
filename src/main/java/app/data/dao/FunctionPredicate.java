package app.data.dao;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final gp.l_2 function;

    public FunctionPredicate(FilterFunction filterFunction) {
        this.function = filterFunction;
    }

    @Override
    public final boolean test(Object p0) {
        gp.l_2 function = this.function;
        // The function must return a Boolean, because unboxing a null result throws
        // NullPointerException.
        return (Boolean) function.invoke(p0);
    }
}
