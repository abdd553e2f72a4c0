/*
 * Sorts flag entries into two groups labelled by string resources, with enabled entries under
 * FAVORITES and the rest under OTHER, and the labels are read from the application context.
 */
package labels;

import android.app.Application;
import android.content.Context;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.AbstractDecoder;

import app.dispatch4.IntIndexComparator;

import java.util.Arrays;

import app.model.FlagEntry;

public final class GroupLabelProvider extends AbstractDecoder {
    public final Context context;

    public GroupLabelProvider(Application application) {
        this.context = application;
    }

    @Override
    public final String getElementNameAt(int enumIndex) {
        return context.getString(enumIndex);
    }

    @Override
    public final int getEnumIndex(Object element) {
        // The resource id is also the group key, so getElementNameAt can turn it straight into a
        // label.
        if (((FlagEntry) element).enabled)
            return R.string.FAVORITES;

        return R.string.OTHER;
    }

    @Override
    public final IntIndexComparator getImageLoader() {
        // Lists FAVORITES before OTHER, fixing the order of the two groups.
        return new IntIndexComparator(Arrays.asList(R.string.FAVORITES, R.string.OTHER));
    }

    @Override
    public final Object convertValue(Object value) {
        FlagEntry favoritesModel = (FlagEntry) value;
        return new FlagEntry();
    }

    @Override
    public final boolean isValueAcceptable(Object value) {
        return (FlagEntry) value == null;
    }
}
