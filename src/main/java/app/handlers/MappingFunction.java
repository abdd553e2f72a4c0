/*
 * java.util.function.Function with four mappings chosen by type: ShortcutInfo to its id,
 * BaseGenericListFilter to its GenericListFilter, Jackson's decimal arguments to an Instant, and
 * any other type turns a Method array into a stream.
 */
package app.handlers;

import android.content.pm.ShortcutInfo;

import app.filter5.BaseGenericListFilter;

import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int type;

    public MappingFunction(int type) {
        this.type = type;
    }

    public final Object apply(Object value) {

        switch (type) {

            case 0:
                return ((ShortcutInfo)value).getId();
                

            case 1:
                return ((BaseGenericListFilter)value).getGenericListFilter();
                

            case 2:
                // integer is taken as epoch seconds and fraction as nanoseconds added to it, so 5
                // and 500000000 give an instant 5.5 seconds after the epoch.
                return java.time.Instant.ofEpochSecond(((InstantDeserializer.FromDecimalArguments)value).integer, ((InstantDeserializer.FromDecimalArguments)value).fraction);
                

            default:
                return Arrays.stream((Method[])value);
                

        }
    }
}
