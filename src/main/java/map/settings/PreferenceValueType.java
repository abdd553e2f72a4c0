/*
 * Two kinds a MapPreference is tagged with, read back through its getType.
 */
package map.settings;

public enum PreferenceValueType {
    SINGLE_VALUE,
    MULTIPLE_VALUE
}
