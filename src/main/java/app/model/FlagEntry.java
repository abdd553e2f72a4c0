package app.model;

import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * A new entry gets a random uuid, and both timestamps start at construction in the default zone.
 */
public final class FlagEntry {
   public String notes;
   public String label;
   public String categoryName;
   public String color;
   public boolean enabled;
   public ZalleVioPreference preference;
   public String uuid = UUID.randomUUID().toString();
   public DateTime createdAt = new DateTime();
   public DateTime updatedAt = new DateTime();
}
