/*
 * Function whose behaviour depends on kind. It wraps an operation id in an Optional, gives a
 * Jackson annotated method's full name, or builds a date-time from decimal instant parts. It can
 * also return a duration in nanoseconds, a new empty list regardless of its input, or a map
 * entry's value typed as a string lookup.
 */
package app.map;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;

import java.time.Duration;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.text.lookup.StringLookup;
import app.operations2.FieldOperationUiModel;

public final class ValueMapper implements Function {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;

    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Optional.of(((FieldOperationUiModel) obj).getFieldOperationId());
            case 1:
                return ((AnnotatedMethod) obj).getFullName();
            case 2:
                // The epoch seconds and nanosecond fraction form the instant, which is then
                // expressed in the arguments' zone.
                return java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(((InstantDeserializer.FromDecimalArguments) obj).integer, ((InstantDeserializer.FromDecimalArguments) obj).fraction), ((InstantDeserializer.FromDecimalArguments) obj).zoneId);
            case 3:
                return Long.valueOf(((Duration) obj).toNanos());
            case 4:
                return new java.util.ArrayList<>();
            default:
                return (StringLookup) ((Map.Entry) obj).getValue();
        }
    }
}
