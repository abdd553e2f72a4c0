/*
 * Adapts either a Kotlin one-argument function or a PathFilter to a java.util.function.Predicate,
 * chosen by kind at construction. One field stores either object, so kind must match the real type
 * of function, or the cast in test fails.
 */
package app.data.dao;

import java.nio.file.Path;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object function;

    public FilterPredicate(Object function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object value) {
        int kind = this.kind;
        Object function = this.function;
        // Kind 0 wraps a one-argument function; any other kind tests a path against a PathFilter.
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) function;
                // Throws if the stored function is null. The Boolean result is then unboxed.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(value)).booleanValue();
            default:
                // Reads the path's basic attributes with no LinkOption, so symbolic links are
                // followed. The test passes only when the filter answers CONTINUE; any other
                // result, such as SKIP_SUBTREE or TERMINATE, fails it.
                return ((PathFilter) function).accept((Path) value, PathUtils.readBasicFileAttributes((Path) value, new java.nio.file.LinkOption[0])) == java.nio.file.FileVisitResult.CONTINUE;
        }
    }
}
