package app.map;

import java.util.function.Function;

/**
 * Wraps the ColorResolver as a java.util.function.Function. A non-Integer result throws
 * ClassCastException.
 */
public final class InvokeFunction implements Function {
    public final gp.l_2 function;

    public InvokeFunction(ColorResolver colorResolver) {
        this.function = colorResolver;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        gp.l_2 function = this.function;
        hp.k_2.h(function, "$tmp0");
        return (Integer) function.invoke(obj);
    }
}
