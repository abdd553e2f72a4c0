/*
 * Distinguishes image media from everything else, as MediaFile.setMimeType assigns it.
 */
package app.model;

public enum MediaType {
   IMAGE,
   UNKNOWN
}
