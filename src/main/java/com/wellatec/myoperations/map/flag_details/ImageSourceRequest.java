/*
 * Pairs where an image should come from, camera or photo library, with the integer request code
 * used to identify that request.
 */
package com.wellatec.myoperations.map.flag_details;

public final class ImageSourceRequest {
    public final ImageSourceRequest.ImageSource source;
    public final int requestCode;

    public ImageSourceRequest(ImageSourceRequest.ImageSource source, int requestCode) {
        this.source = source;
        this.requestCode = requestCode;
    }

    public enum ImageSource {
        CAMERA,
        LIBRARY
    }
}
