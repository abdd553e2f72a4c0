package com.wellatec.api.axiom.helpers.v3;

import com.wellatec.api.axiom.generated.v3.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;

public class ResourceUtility {

    /**
     * Long.valueOf throws a NumberFormatException for a null or non-numeric id, and a null
     * resource throws a NullPointerException.
     */
    static public Long getIdAsLong(Resource resource) {
        return Long.valueOf(resource.getId());
    }

    static public String getResourceId(Resource resource) {
        return resource.getId();
    }

    /**
     * One non-numeric id aborts the whole conversion rather than skipping that resource.
     */
    static public List<Long> getIdListFromResourceCollection(Collection<? extends Resource> collection) {
        return collection.stream().map(ResourceUtility::getIdAsLong).collect(Collectors.toList());
    }

    static public List<String> getIds(Collection<? extends Resource> collection) {
        return collection.stream().map(ResourceUtility::getResourceId).collect(Collectors.toList());
    }

    /**
     * Returns null for an absent element, a null value or a mismatched type, and callers cannot
     * tell these apart. For example, asking for String when the value is an Integer gives null.
     */
    @SuppressWarnings("unchecked")
    static public <T> T getJAXBValue(JAXBElement jaxbElement, Class<? extends T> clazz) {
        if (jaxbElement == null) {
            // Object requested but element not present
            return null;
        }

        Object value = jaxbElement.getValue();
        if (value == null) {
            // Object requested but value not present
            return null;
        }

        // Passing Object.class accepts any non-null value. A null clazz throws here.
        if (Objects.equals(clazz, Object.class) || clazz.isAssignableFrom(value.getClass())) {
            return (T) value;
        } else {
            // Object requested but received object is of different type
            return null;
        }
    }

    /**
     * Take a {@link com.wellatec.api.axiom.generated.v3.Collection} and unwrap the contained {@link JAXBElement}s.
     * Null elements and null values are skipped, as are values that are not instances of the given class.
     */

    static public <T extends Resource> List<T> unwrap(
            com.wellatec.api.axiom.generated.v3.Collection collection,
            Class<T> clazz) {
        // A null collection yields a new, mutable, empty list rather than null.
        if (collection == null) {
            return new ArrayList<>();
        }

        // Each entry is cast to JAXBElement, so an entry of any other type throws a
        // ClassCastException. Values of other Resource subclasses are silently dropped.
        return collection
                .getResources()
                .stream()
                .filter(Objects::nonNull)
                .map(element -> (Resource) ((JAXBElement<?>) element).getValue())
                .filter(Objects::nonNull)
                .filter(clazz::isInstance)
                .map(clazz::cast)
                .collect(Collectors.toList());
    }
}
