package com.wellatec.svg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.wellatec.svg.model.ImageResult;

/**
 * Util Class providing bitmap conversion methods
 */
public class ConversionUtil {

    /**
     * Convenient constant for bitmap conversion
     */
    private static int BITS_PER_PIXEL = 4;

    /**
     * Convenient constant for bitmap conversion
     */
    private static int PIXEL_COLOR_MULTIPLICATION = 4;

    /**
     * Convenient constant for bitmap conversion
     */
    private static int PIXEL_CONVERSION_VALUE = 255;


    /**
     * Convert a {@link com.wellatec.svg.model.ImageResult} into a Bitmap
     *
     * @param imageResult The not null ImageResult to convert
     * @return The resulting Bitmap
     */
    public static Bitmap getBitmapFrom(ImageResult imageResult) {

        // imageResult must be non-null.
        return getBitmapFrom(imageResult.getImage(), imageResult.getWidth(), imageResult.getHeight());
    }


    /**
     * Convert any kind of image represented as a byte array into a Bitmap
     *
     * @param image       The not null image to convert
     * @param totalWidth  Total (image) width in pixels
     * @param totalHeight Total (image) height in pixels
     * @return The resulting Bitmap
     */
    public static Bitmap getBitmapFrom(byte[] image, int totalWidth, int totalHeight) {

        // Pixels arrive as four bytes each, in R, G, B, A order
        final int[] colToInt = new int[image.length / BITS_PER_PIXEL];
        // The length is the byte count divided by four, so trailing bytes short of a full pixel
        // are dropped; ten bytes give two pixels.
        for (int i = 0; i < colToInt.length; i++) {
            // Masking with 0xFF turns each signed byte into an unsigned value,
            // Color.argb() then packs the four values into a single ARGB int
            final int R = PIXEL_CONVERSION_VALUE & image[PIXEL_COLOR_MULTIPLICATION * i];
            final int G = PIXEL_CONVERSION_VALUE & image[PIXEL_COLOR_MULTIPLICATION * i + 1];
            final int B = PIXEL_CONVERSION_VALUE & image[PIXEL_COLOR_MULTIPLICATION * i + 2];
            final int A = PIXEL_CONVERSION_VALUE & image[PIXEL_COLOR_MULTIPLICATION * i + 3];
            colToInt[i] = Color.argb(A, R, G, B);
        }
        // The array must hold at least width times height pixels, e.g. 6 ints (24 bytes) for a 3
        // by 2 image; a shorter array or a non-positive size makes createBitmap throw.
        return Bitmap.createBitmap(colToInt, totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
    }
}
