/*
 * Persists the chosen field-list sort in the "fieldListSortPrefs" shared preferences and rebuilds
 * a sort object from it. getSortOptions reads the stored string, turns it into a FieldSortOption
 * and maps that to one concrete FieldListSort. selectOption writes the same key that
 * getSortOptions reads.
 */
package fieldlistsort;

import com.wellatec.myoperations.utility.CurrentLocationProvider;

import app.settings.AppSettings;

import app.dispatch4.SortController;
import app.dispatch4.SortOptions;
import app.dispatch4.TabSpec;

public final class SortPreferenceStore extends SortController {

    public static final FieldListSort.FieldSortOption DEFAULT_SORT = FieldListSort.FieldSortOption.NAME;

    /**
     * Passed only to DistanceSortOption, when that option is the stored one.
     */
    public final CurrentLocationProvider unit;

    public SortPreferenceStore(CurrentLocationProvider unit) {
        this.unit = unit;
    }

    @Override
    public final SortOptions getSortOptions() {
        FieldListSort.FieldSortOption sortOption = DEFAULT_SORT;
        String sortType;
        AppSettings.getInstance().getClass();
        // An absent key falls back to DEFAULT_SORT's string form, so a fresh install sorts by
        // name.
        String value = AppSettings.getSharedPreferences("fieldListSortPrefs").getString("fieldListSortType", sortOption.toString());
        // An unknown stored value keeps the default sort
        try {
            sortType = value;
            FieldListSort.FieldSortOption sortOptionS = FieldListSort.FieldSortOption.valueOf(sortType);
            sortOption = sortOptionS;
        } catch (IllegalArgumentException ignored) {}
        FieldListSort fieldListSort;

        // Example: a stored "FARM" gives a FarmSortOption, while "XYZ" fails valueOf, leaves NAME
        // in place and gives a NameSortOption.
        switch (sortOption) {
            case AREA:
                fieldListSort = new AreaFieldSort();
                break;
            case CLIENT:
                fieldListSort = new fieldlistsort.ClientSortOption();
                break;
            case CROP_TYPE:
                fieldListSort = new fieldlistsort.CropTypeSortOption();
                break;
            case DISTANCE:
                fieldListSort = new fieldlistsort.DistanceSortOption(unit);
                break;
            case FARM:
                fieldListSort = new FarmSortOption();
                break;
            case NAME:
                fieldListSort = new fieldlistsort.NameSortOption();
                break;
            // Catches LAST_OPERATION_TIMESTAMP and any constant not listed above.
            default:
                fieldListSort = new LastOperationSortOption();
        }

        return fieldListSort;
    }

    @Override
    public final void selectOption(TabSpec comparator) {
        AppSettings.getInstance().getClass();
        // The value is read back with FieldSortOption.valueOf, so a toString that names no
        // constant restores the name sort.
        AppSettings.getSharedPreferences("fieldListSortPrefs").edit().putString("fieldListSortType", comparator.toString()).apply();
    }
}
