/*
 * Wraps either a Kotlin Function1 or a Comparable as a java.util.function.Predicate. Kind 0 calls
 * the function and unboxes its Boolean. Any other kind passes the captured Comparable and the
 * tested value, in that order, to ComparableUtils.f.
 */
package app.plan;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
    public final int kind;
    public final Object target;

    public ComparablePredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 predicate = (Function1) this.target;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            default:
                return ComparableUtils.f((Comparable) this.target, (Comparable) obj);
        }
    }
}
