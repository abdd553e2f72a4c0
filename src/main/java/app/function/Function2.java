package app.function;

/**
 * Maps one value to another, as the lazy sequences map with.
 */
public interface Function2<T, R> {
    R apply(T value);
}
