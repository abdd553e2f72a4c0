package app.map;

import com.wellatec.myoperations.utility.ConsumableValue;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 maps a selection event (a Boolean, or a ConsumableValue of one, consumed here) to
 * whether it is true; null and false give false.
 */
public final class SelectionMapper implements Function1<Object, Boolean> {
    public final int kind;

    public SelectionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(Object value) {
        Object selected = value instanceof ConsumableValue ? ((ConsumableValue) value).consume() : value;
        return Boolean.TRUE.equals(selected);
    }
}
