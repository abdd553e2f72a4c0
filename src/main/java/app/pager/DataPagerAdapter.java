package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for an adapter that supplies pages identified by positional indices.
 */
public abstract class DataPagerAdapter {
    // Observer notified first when the data set changes.
    public DataSetObserver observer;
    /**
     * Observers notified when the data set changes.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Return the number of pages available
     */
    public abstract int getCount();

    /**
     * This callback prepares a collection or view container for the pages to be added.
     */
    public void startUpdate() {
    }

    /**
     * @return the object representing the page at the given position
     */
    public abstract Object instantiateItem(ViewGroup container,
                                           int position);

    /**
     * Removes the specified page from the container.
     */
    public abstract void destroyItem(ViewGroup container,
                                     int position, Object object);

    /**
     * Hook run after a batch of instantiate/destroy calls; no-op by default.
     */
    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryObject(Object object) {
    }

    /**
     * @return the title for the item at the given position, null by default
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }


    /**
     * No-op by default, matching saveState, which returns null.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Saves the adapter's current state.
     *
     * @return object representing the adapter's state, null by default
     */
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns the position of an item; -1 by default.
     */
    public int getItemPosition() {
        return -1;
    }

    /**
     * Notifies the observer and the observable that the data set changed.
     */
    public final void notifyDataSetChanged() {
        // The single observer is notified while holding the adapter's monitor, so it cannot be
        // swapped mid-call. The observable is notified after the lock is released, so the direct
        // observer always hears first.
        synchronized (DataPagerAdapter.this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }

}
