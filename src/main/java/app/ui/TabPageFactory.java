package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Builds the page of one dashboard tab and holds the tab's title.
 */
public abstract class TabPageFactory {
    public final int titleId;

    public TabPageFactory(int titleId) {
        this.titleId = titleId;
    }

    public abstract Fragment createFragment();
}
