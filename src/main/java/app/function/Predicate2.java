package app.function;

/**
 * A test on one value, as the lazy sequences filter with.
 */
public interface Predicate2<T> {
    boolean test(T value);
}
