/*
 * Accepts a MediaFile only when both its fileName and caption are non-null and non-empty; any
 * other object type fails the cast.
 */
package fields.sorting;

import app.model.MediaFile;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;

public final class NonEmptyFieldsPredicate implements Predicate {
    @Override
    public final boolean evaluate(Object o) {
        MediaFile it = (MediaFile) o;
        return StringUtils.isNotEmpty(it.fileName) && StringUtils.isNotEmpty(it.caption);
    }
}
