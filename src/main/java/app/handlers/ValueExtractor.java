/*
 * Function with four conversions chosen by type: ShortcutInfo to its id, GenericListFilter to its
 * enabledFilterStringsLiveData, a TemporalAccessor to an OffsetDateTime, and a Path to its
 * file-name string.
 */
package app.handlers;

import android.content.pm.ShortcutInfo;

import app.filter5.GenericListFilter;
import app.map.MapTabFragment;

import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;

import org.apache.commons.io.filefilter.RegexFileFilter;

public final class ValueExtractor implements Function {
    public final int type;

    public ValueExtractor(int type) {
        this.type = type;
    }

    public final Object apply(Object value) {

        switch (type) {

            case 0:
                return ((ShortcutInfo)value).getId();
                

            case 1: {
                GenericListFilter filter = (GenericListFilter)value;
                int defaultIndex = MapTabFragment.defaultIndex;
                return filter.enabledFilterStringsLiveData;
            }

            case 2:
                // OffsetDateTime.from throws DateTimeException when the accessor has no offset, as
                // with a LocalDateTime.
                return OffsetDateTime.from((TemporalAccessor)value);
                

            default:
                // A path with no file name, such as a root, yields null and not the string "null".
                return java.util.Objects.toString(((Path)value).getFileName(), null);
                

        }
    }
}
