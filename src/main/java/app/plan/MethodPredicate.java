/*
 * Tests a value one of two ways, chosen by kind: kind 0 runs arg as a Kotlin function returning
 * Boolean, and any other kind matches a reflected Method by name against arg.
 */
package app.plan;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class MethodPredicate implements Predicate {
    public final Object arg;
    public final int kind;

    public MethodPredicate(Object arg, int kind) {
        super();
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final boolean test(Object value) {

        boolean result;
        switch (this.kind) {
            case 0:
                result = (Boolean) ((Function1) this.arg).invoke(value);
                break;

            default:
                // A null arg never matches, since equals returns false for null.
                result = ((Method) value).getName().equals((String) this.arg);
                break;
        }


        return result;
    }
}
