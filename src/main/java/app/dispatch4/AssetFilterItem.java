package app.dispatch4;

/**
 * Row telling how many assets the filters or map settings hide, with the text for each case.
 */
public final class AssetFilterItem extends ListItem {
    public final int clearFiltersTextRes;
    public final int mapSettingsTextRes;
    public final int bothTextRes;
    public final int count;
    public final boolean showClearFilters;
    public final boolean showMapSettings;

    public AssetFilterItem(int clearFiltersTextRes, int mapSettingsTextRes, int bothTextRes, int count,
                           boolean showClearFilters, boolean showMapSettings) {
        this.clearFiltersTextRes = clearFiltersTextRes;
        this.mapSettingsTextRes = mapSettingsTextRes;
        this.bothTextRes = bothTextRes;
        this.count = count;
        this.showClearFilters = showClearFilters;
        this.showMapSettings = showMapSettings;
    }
}
