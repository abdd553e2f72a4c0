package app.gallery;

import androidx.fragment.app.DialogFragment;

/**
 * The photo gallery: pages through a work item's captioned images. ProductSelectionObserver keeps
 * its adapter, counts and selected image in step with the media list.
 */
public class PhotoGalleryDialog extends DialogFragment {
    /** Image formats the gallery shows, as MediaFile subtypes (the part after "image/"). */
    public static final String[] ALLOWED_SUBTYPES = {"jpeg", "jpg", "png"};

    public final PhotoGalleryAdapter adapter = new PhotoGalleryAdapter();
    public int imageCount;
    public int previousImageCount;
    public String selectedUuid;
}
