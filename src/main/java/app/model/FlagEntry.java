/*
 * A mutable flag record. Each new instance gets a random UUID string and creation and update
 * timestamps taken at construction in the default zone. The accessors are plain get/set pairs. No
 * setter touches updatedAt, so callers must set it themselves when they change a flag.
 */
package app.model;

import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import java.util.UUID;

import org.joda.time.DateTime;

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

   public String getNotes() { return notes; }
   public void setNotes(String value) { notes = value; }
   public String getLabel() { return label; }
   public void setLabel(String value) { label = value; }
   public String getCategoryName() { return categoryName; }
   public void setCategoryName(String value) { categoryName = value; }
   public String getColor() { return color; }
   public void setColor(String value) { color = value; }
   public boolean getEnabled() { return enabled; }
   public void setEnabled(boolean value) { enabled = value; }
   public ZalleVioPreference getPreference() { return preference; }
   public void setPreference(ZalleVioPreference value) { preference = value; }
   public String getUuid() { return uuid; }
   public void setUuid(String value) { uuid = value; }
   public DateTime getCreatedAt() { return createdAt; }
   public void setCreatedAt(DateTime value) { createdAt = value; }
   public DateTime getUpdatedAt() { return updatedAt; }
   public void setUpdatedAt(DateTime value) { updatedAt = value; }
}
