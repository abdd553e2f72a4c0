/*
 * A ViewPager for the photo gallery that adds no behaviour; its two-argument constructor lets
 * layouts inflate it.
 */
package com.wellatec.myoperations.photos;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/** The pager of the photo gallery. */
public class PhotosGalleryViewPager extends ViewPager {
    public PhotosGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
