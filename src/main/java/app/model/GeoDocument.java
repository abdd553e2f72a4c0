/*
 * A geometry record with descriptive text. On construction it gets a random UUID, start and end
 * dates that are both set to the moment of construction in UTC, and an empty, mutable metadata
 * list that callers append to.
 */
package app.model;

import com.wellatec.api.axiom.generated.v3.Metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.geojson.GeoJsonObject;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class GeoDocument {
   public String name;
   public String description;
   public String notes;
   public boolean active;
   public GeoJsonObject geometry;
   public String path;
   public String category;
   public String uuid = UUID.randomUUID().toString();
   public DateTime startDate;
   public DateTime endDate;
   public List<Metadata> metadata;

   public GeoDocument() {
      this.startDate = new DateTime(DateTimeZone.UTC);
      this.endDate = new DateTime(DateTimeZone.UTC);
      this.metadata = new ArrayList<>();
   }
}
