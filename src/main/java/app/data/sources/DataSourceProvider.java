/*
 * A SortController that returns a new name-only DataSourceFactory on every request and ignores tab
 * selection.
 */
package app.data.sources;

import app.dispatch4.SortController;
import app.dispatch4.SortOptions;
import app.dispatch4.TabSpec;

public final class DataSourceProvider extends SortController {

    @Override
    public final void selectOption(TabSpec pos) {

    }

    @Override
    public final SortOptions getSortOptions() {
        return new DataSourceFactory();
    }
}
