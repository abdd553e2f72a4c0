package com.wellatec.svg;

import android.graphics.Bitmap;

import com.wellatec.svg.manager.ImageManagerWrapper;
import com.wellatec.svg.model.ImageManagerError;
import com.wellatec.svg.model.ImageResult;
import com.wellatec.svg.model.SvgConfig;
import com.wellatec.svg.util.log.loglevel.LogLevel;

/**
 * <p>
 * <h1>ImageManager</h1>
 * </p>
 * <p>
 * The ImageManager class is a facade class for manipulating SVG files. It is provided as a convenience class. The
 * developer may also work with components from the "wellatec.svg.manager", "wellatec.svg.model" and "wellatec.svg.util.log.loglevel"
 * packages directly.
 * </p>
 */
public class ImageManager {

    /**
     * Set the log level
     *
     * @param logLevel Desired log level
     */
    public static void setLogLevel(LogLevel logLevel) {

        ImageManagerWrapper.setLogLevel(logLevel);
    }

    /**
     * Prepare the initialization call to the native side.
     *
     * @param context the initialization value passed to the native side
     */
    public static void prepareInitialization(String context) {

        // Per the wrapper's contract, call this before doInitialize.
        ImageManagerWrapper.prepareInitialization(context);
    }

    /**
     * Initialize the native side.
     */
    public static void doInitialize() {

        ImageManagerWrapper.doInitialize();
    }

    /**
     * Image data within the given SVG to a bitmap.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param file      A SVG file
     * @param svgConfig Configuration for image
     * @return The bitmap
     */
    public static Bitmap manipulateSvgFromFile(String file, SvgConfig svgConfig) {

        // Passes null as the error holder; to receive an error code, call the three-argument
        // overload with an ImageManagerError.
        return manipulateSvgFromFile(file, svgConfig, null);
    }

    /**
     * Image data within the given SVG to a bitmap.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param file      A SVG file
     * @param svgConfig Configuration for image
     * @param error     The possible error code
     * @return The bitmap, or null if no image was produced
     */
    public static Bitmap manipulateSvgFromFile(String file, SvgConfig svgConfig, ImageManagerError error) {

        // The first call creates the wrapper singleton through native code.
        final ImageResult imageResult = ImageManagerWrapper.getInstance().manipulateSvgFromFile(file, svgConfig, error);

        // A null result or null image data yields null instead of a bitmap, so callers must check
        // the return value.
        if (imageResult != null && imageResult.getImage() != null) {
            // The bitmap size comes from the ImageResult's int width and height, not from the
            // SvgConfig's float values.
            return ConversionUtil.getBitmapFrom(imageResult);
        }
        return null;
    }

    /**
     * Image data within the given SVG to a bitmap.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param data      A SVG string
     * @param svgConfig Configuration for image
     * @return The bitmap
     */
    public static Bitmap manipulateSvgFromString(String data, SvgConfig svgConfig) {

        // Passes a null error holder, as the file variant does.
        return manipulateSvgFromString(data, svgConfig, null);
    }

    /**
     * Image data within the given SVG to a bitmap.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param data      A SVG string
     * @param svgConfig Configuration for image
     * @param error     The possible error code
     * @return The bitmap, or null if no image was produced
     */
    public static Bitmap manipulateSvgFromString(String data, SvgConfig svgConfig, ImageManagerError error) {

        final ImageResult imageResult = ImageManagerWrapper.getInstance().manipulateSvgFromString(data, svgConfig, error);

        if (imageResult != null && imageResult.getImage() != null) {
            return ConversionUtil.getBitmapFrom(imageResult);
        }
        return null;
    }
}
