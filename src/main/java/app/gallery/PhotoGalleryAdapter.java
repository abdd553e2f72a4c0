/*
 * A pager adapter whose page count is the size of the public images list; a page belongs to a view
 * only when both are the same object.
 */
package app.gallery;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import app.model.MediaFile;
import java.util.ArrayList;
import java.util.List;

/** One page per image of the gallery. */
public class PhotoGalleryAdapter extends PagerAdapter {
    public List<MediaFile> images = new ArrayList<>();

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
