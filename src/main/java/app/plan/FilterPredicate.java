/*
 * Adapts one of three tests to java.util.function.Predicate by kind: a Kotlin Function1 returning
 * Boolean, an IOFileFilter applied to a File, or a match of a fixed String against a Pair's key.
 */
package app.plan;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object target, int kind) {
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
            case 1:
                // The tested object must be a File, or the cast throws ClassCastException.
                return ((IOFileFilter) this.target).accept((File) obj);
            default:
                // StringUtils.equals is null-safe, so a null target matches only a Pair whose key
                // is also null.
                return StringUtils.equals((String) this.target, (String) ((Pair) obj).getKey());
        }
    }
}
