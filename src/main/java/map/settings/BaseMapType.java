/*
 * Lists the selectable base maps, each with a label string resource, a map type code and a list
 * position. The saved choice is stored as a position under "baseMapValue" in the default shared
 * preferences, and getMapType turns a position back into its map type code.
 */
package map.settings;

import com.wellatec.myoperations.R;

import app.settings.AppSettings;

public enum BaseMapType {
    SATELLITE(R.string.SATELLITE, 2, 0),
    HYBRID(R.string.HYBRID, 4, 1),
    STREET(R.string.STREET, 1, 2);

    public static String BASE_MAP_VALUE = "baseMapValue";
    /**
     * Set after the enum constants exist, so HYBRID is ready here; the default position is 1.
     */
    public static int defaultBaseMapPosition = HYBRID.getMapPosition();

    private int mapStringId;
    private int mapType;
    private int mapPosition;

    BaseMapType(int mapStringId, int mapType, int mapPosition) {
        this.mapStringId = mapStringId;
        this.mapType = mapType;
        this.mapPosition = mapPosition;
    }

    // Returns the map type of the first entry at the given position, or 0 if none matches
    public static int getMapType(int position) {
        BaseMapType[] baseMapTypes = BaseMapType.values();
        int i2 = 0;
        int length = baseMapTypes.length;
        // Example: position 2 matches STREET and returns 1; position 5 matches nothing and returns
        // 0.
        while (i2 < length) {
            BaseMapType baseMap = baseMapTypes[i2];
            if (baseMap.getMapPosition() == position) {
                return baseMap.getMapType();
            }
            i2++;
        }
        return 0;
    }

    public static int getSavedPosition() {
        AppSettings.getInstance().getClass();
        return AppSettings.getDefaultSharedPreferences().getInt(BASE_MAP_VALUE, defaultBaseMapPosition);
    }

    public static void setSavedPosition(int position) {
        AppSettings.getInstance().getClass();
        // Writes to the same key as BASE_MAP_VALUE, spelled out here; the two must stay equal for
        // getSavedPosition to find the value.
        AppSettings.getDefaultSharedPreferences().edit().putInt("baseMapValue", position).apply();
    }

    public int getMapPosition() {
        return mapPosition;
    }

    public int getMapStringId() {
        return mapStringId;
    }

    public int getMapType() {
        return mapType;
    }
}
