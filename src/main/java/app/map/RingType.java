/*
 * Ring types keyed by lower-case names. fromString matches case-insensitively and returns UNKNOWN
 * when nothing matches, including for a null type, so it never returns null.
 */
package app.map;

import org.apache.commons.lang3.StringUtils;

public enum RingType {
    INTERIOR("interior"),
    EXTERIOR("exterior"),
    UNKNOWN("");

    private String type;

    RingType(final String type) {
        this.type = type;
    }

    public static RingType fromString(String type) {
        for (RingType ringTypeValue : RingType.values()) {
            if (StringUtils.equalsIgnoreCase(ringTypeValue.getType(), type)) {
                return ringTypeValue;
            }
        }
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }


}
