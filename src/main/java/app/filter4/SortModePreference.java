/*
 * Stores the machine list's sort field by name in a SharedPreferences file and rebuilds the
 * matching FieldOption from it; getSortOptions reads the name back through a switch, and
 * selectOption writes a new one under the same key.
 */
package app.filter4;

import android.content.SharedPreferences;

import app.dispatch4.SortController;
import app.dispatch4.SortOptions;
import app.dispatch4.TabSpec;

import app.settings.AppSettings;

public final class SortModePreference extends SortController {
    public static final FieldOption.SortField DEFAULT_SORT = FieldOption.SortField.NAME;

    @Override
    public final SortOptions getSortOptions() {
        AppSettings s = AppSettings.getInstance();
        s.getClass();
        SharedPreferences preferences = AppSettings.getPreferences("machineListSortPrefs");
        String string = preferences.getString("machineListSortType", DEFAULT_SORT.toString());
        FieldOption.SortField sortField;
        // valueOf needs an exact constant name, so text that is not one, for example "name" in
        // lower case, throws and NAME is used instead.
        try {
            sortField = FieldOption.SortField.valueOf(string);
        } catch (IllegalArgumentException e) {
            sortField = DEFAULT_SORT;
        }
        FieldOption defaultSortMode;
        switch (sortField) {
            case CATEGORY:
                defaultSortMode = new CategorySortMode();
                break;
            case NAME:
                defaultSortMode = new NameSortMode();
                break;
            case MODEL:
                defaultSortMode = new ModelSortMode();
                break;
            case DEF:
                defaultSortMode = new DefaultSortMode();
                break;
            case FUEL:
                defaultSortMode = new FuelSortMode();
                break;
            case DISTANCE:
                defaultSortMode = new DistanceSortMode();
                break;
            // LAST_UPDATED shares the default branch, so any SortField constant without its own
            // case also yields LastUpdatedSortMode.
            case LAST_UPDATED:
            default:
                defaultSortMode = new LastUpdatedSortMode();
                break;
        }
        return defaultSortMode;
    }

    @Override
    public final void selectOption(TabSpec option) {
        AppSettings s = AppSettings.getInstance();
        s.getClass();
        // The choice survives only if option.toString() equals a SortField constant name; apply()
        // updates the in-memory values at once and writes to disk in the background.
        AppSettings.getPreferences("machineListSortPrefs").edit().putString("machineListSortType", option.toString()).apply();
    }
}
