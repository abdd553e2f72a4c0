/*
 * Pairs a flag entry with the favorite state shown in the category dialog's checkbox.
 */
package app.flags.category;

import app.model.FlagEntry;

public final class CategoryState {

    public CategoryState(FlagEntry category, boolean favorite) {
        this.category = category;
        this.favorite = favorite;
    }

    public final FlagEntry category;
    public final boolean favorite;
}
