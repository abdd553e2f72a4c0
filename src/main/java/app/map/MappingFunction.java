/*
 * Small java.util.function.Function chosen by kind. Kind 0 maps a breadcrumb to its event
 * timestamp, kind 1 turns a Duration into milliseconds as a Long, and any other kind hands a
 * String to StringLookupFactory.c.
 */
package app.map;

import app.model.BreadcrumbEntity;

import java.time.Duration;
import java.util.function.Function;

import org.apache.commons.text.lookup.StringLookupFactory;

public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((BreadcrumbEntity) obj).getEventTimestamp();
            case 1:
                // Duration.toMillis throws ArithmeticException when the millisecond count
                // overflows a long.
                return Long.valueOf(((Duration) obj).toMillis());
            default:
                return StringLookupFactory.c((String) obj);
        }
    }
}
