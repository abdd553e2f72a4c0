/*
 * Map layer preferences that can be written to a Parcel. Each constant carries a label string
 * resource, a single- or multiple-value type, a default of true, and a preference key built from
 * its name.
 */
package map.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatec.myoperations.R;

public enum MapPreference implements Parcelable {
    STORED_MAPS(R.string.STORED_MAPS, PreferenceValueType.MULTIPLE_VALUE, true),
    EQUIPMENT_LIST(R.string.EQUIPMENT_LIST_TITLE, PreferenceValueType.MULTIPLE_VALUE, true),
    LAST_KNOWN_OPERATION(R.string.last_known_work, PreferenceValueType.MULTIPLE_VALUE, true),
    FLAGS(R.string.FLAGS, PreferenceValueType.MULTIPLE_VALUE, true),
    FIELD_BOUNDARIES(R.string.FIELD_BOUNDARIES, PreferenceValueType.SINGLE_VALUE, true),
    MACHINE_LOCATION_HISTORY(R.string.machine_location_history, PreferenceValueType.SINGLE_VALUE, true);

    // Parcels carry only the ordinal
    public static final Parcelable.Creator<MapPreference> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // An int outside 0 to 5 throws ArrayIndexOutOfBoundsException. Reordering or inserting
            // constants changes which value an old parcel maps to.
            return MapPreference.values()[parcel.readInt()];
        }

        @Override
        public final Object[] newArray(int i) {
            return new MapPreference[i];
        }
    };

    private final boolean defaultValue;
    private String key;
    private PreferenceValueType type;
    private int stringId;

    MapPreference(int stringId, PreferenceValueType type, boolean defaultValue) {
        this.stringId = stringId;
        // Example: FIELD_BOUNDARIES gets the key "pref.app.map.field_boundaries".
        key = "pref.app.map." + name().toLowerCase();
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public String getKey() {
        return key;
    }

    public int getStringId() {
        return stringId;
    }

    public PreferenceValueType getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay paired with CREATOR, which reads this int back as an index into values().
        parcel.writeInt(ordinal());
    }
}
