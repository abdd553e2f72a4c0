/*
 * Immutable holder for one value or none. The shared empty instance holds null and the
 * one-argument constructor rejects null, so a null value marks emptiness.
 */
package app.functional;

public final class OptionalValue<T> {
    public static final OptionalValue<?> empty = new OptionalValue<>();
    public final T value;

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalValue)) {
            return false;
        }
        Object obj2 = ((OptionalValue) obj).value;
        Object obj3 = this.value;
        // Values count as equal when both are null or when equals says so, so any two empty
        // holders compare equal.
        if (obj3 == obj2 || (obj3 != null && obj3.equals(obj2))) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        T t = this.value;
        return t != null ? t.hashCode() : 0;
    }

    public OptionalValue() {
        this.value = null;
    }

    @Override
    public String toString() {
        T t = this.value;
        return t != null ? String.format("Optional[%s]", new Object[]{t}) : "Optional.empty";
    }

    public OptionalValue(T obj) {
        obj.getClass();
        this.value = obj;
    }
}
