/*
 * Names the sections of a profile file; each constant's value equals its ordinal, and fromValue
 * maps a value back by linear scan.
 */
package app.background;

public enum FileSection {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    FileSection(long value) {
        this.mValue = value;
    }

    public static FileSection fromValue(long value) {
        FileSection[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getValue() == value) {
                return values[i];
            }
        }
        // Only 0 to 4 match, so fromValue(7) reaches this throw.
        throw new IllegalArgumentException(mm.StringUtils.concat("Unsupported FileSection Type ", value));
    }

    public long getValue() {
        return this.mValue;
    }
}
