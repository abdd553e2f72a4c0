/*
 * Applies a favourite change for one flag category when run. It sets the flag in the category
 * repository, records the category id locally, and then starts a sync that passes the categoryId
 * value and the category's uuid.
 */
package app.zallevio;

import app.model.FlagEntry;
import app.model2.LocalRecord;
import app.repository.FlagViewModel;

/**
 * Stores the favorite state of a flag category
 */
public final class ZalleVioUpdater implements Runnable {
    public final ZalleVioViewModel viewModel;
    public final String categoryId;
    public final FlagEntry category;
    public final boolean favorite;

    public ZalleVioUpdater(ZalleVioViewModel viewModel, String categoryId, FlagEntry category, boolean favorite) {
        this.viewModel = viewModel;
        this.categoryId = categoryId;
        this.category = category;
        this.favorite = favorite;
    }

    @Override
    public final void run() {
        ZalleVioViewModel viewModel = this.viewModel;
        // The category's uuid, not the categoryId field, is the key for both the favourite and the
        // local record.
        String id = category.uuid;
        FlagViewModel repository = viewModel.dataRepository;
        repository.categoryRepo.setFavorite(id, favorite);
        LocalRecord record = new LocalRecord();
        record.text = id;
        repository.categoryPrefDao.insert(record);
        repository.syncSession.syncZalleVio(categoryId, id);
    }

}
