/*
 * Function whose behaviour depends on kind. It returns a layer's name wrapped in an Optional, a
 * duration counted in whole twelve-hour blocks, a map entry's value, a method's string form, or
 * the Base64 encoding of the string through the Commons Text lookup. Optional.of requires the
 * layer name to be non-null.
 */
package app.map;

import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.text.lookup.StringLookupFactory;
import app.operations2.MapLayer;

public final class ValueConverter implements Function {

    public final int kind;

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object t) {

        switch (this.kind) {
            case 0: {
                return Optional.of(((MapLayer) t).name);
            }
            case 1: {
                // For example, a 30-hour duration gives 30 / 12 = 2.
                return ((Duration) t).toHours() / 12;
            }
            case 2: {
                return ((Map.Entry) t).getValue();
            }
            case 3: {
                return ((Method) t).toString();
            }
            default: {
                return StringLookupFactory.INSTANCE.base64EncoderStringLookup().lookup((String) t);
            }
        }
    }
}
