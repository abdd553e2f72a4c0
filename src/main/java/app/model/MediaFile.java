/*
 * Describes one media file. setMimeType derives the coarse type and the subtype from the MIME
 * string. Identity rests on uuid alone: equals and hashCode both use only that field, so two
 * instances with different content but the same uuid are treated as one file.
 */
package app.model;

import com.wellatec.api.axiom.generated.v3.Metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class MediaFile {
   public String title;
   public String caption;
   public DateTime timestamp;
   public String mimeType;
   public String fileName;
   public String uuid = UUID.randomUUID().toString();
   public DateTime createdAt = new DateTime(DateTimeZone.UTC);
   public List<Metadata> metadata = new ArrayList<>();
   public MediaType type = MediaType.UNKNOWN;
   public String subtype = "";

   public final void setMimeType(String mimeType) {
      this.mimeType = mimeType;
      // The match is case-sensitive and null-safe: "image/png" gives IMAGE and subtype "png";
      // "video/mp4" gives UNKNOWN and "mp4"; null gives UNKNOWN and "".
      this.type = StringUtils.startsWith(mimeType, "image") ? MediaType.IMAGE : MediaType.UNKNOWN;
      String[] parts;
      String value;
      // A MIME string with no slash, such as "image", yields an empty subtype.
      if (StringUtils.isNotEmpty(mimeType) && (parts = mimeType.split("/")).length > 1) {
         value = parts[1];
      } else {
         value = "";
      }
      this.subtype = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof MediaFile) {
         // Two files whose uuids are both null count as equal, which matches hashCode returning 0
         // for both.
         return StringUtils.equals(this.uuid, ((MediaFile)other).uuid);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.uuid == null ? 0 : this.uuid.hashCode();
   }
}
