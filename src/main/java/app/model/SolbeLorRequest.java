/*
 * A request for one field's operations over a date range kept as yyyyMMdd text, with its status.
 * One constructor takes the range as text and the other spans a whole calendar year.
 * parseStartDate turns the start text back into a DateTime. Both constructors set statusType to
 * FIELD_OPERATION, and neither sets date or downloaded.
 */
package app.model;

import com.wellatec.myoperations.data.pojo.SolbeLorStatus;
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;
import com.wellatec.myoperations.utility.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public final class SolbeLorRequest {
   public static final int DEFAULT_VALUE;
   public final String fieldId;
   public String startDateText;
   public DateTime date;
   public boolean downloaded;
   public String endDateText;
   public SolbeLorStatus status;
   public SolbeLorStatusType statusType;
   /**
    * Each instance has its own formatter. It is transient, so it is left out of Java
    * serialization.
    */
   public final transient SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

   static {
      DEFAULT_VALUE = 0;
   }

   public final DateTime parseStartDate() {
      try {
         // A parse failure is logged and yields the current time, so callers can't tell a bad
         // start date from today. endDateText is never parsed here.
         return new DateTime(this.dateFormat.parse(this.startDateText));
      } catch (ParseException e) {
         AppLogger.logErrorDetailed("z", "Failed to parse date: " + this.startDateText, e, true);
         return new DateTime();
      }
   }

   public SolbeLorRequest(String fieldId, String startDateText, String endDateText, SolbeLorStatus status) {
      this.fieldId = fieldId;
      this.startDateText = startDateText;
      this.endDateText = endDateText;
      this.status = status;
      this.statusType = SolbeLorStatusType.FIELD_OPERATION;
   }

   // Covers the whole year of the given date.
   public SolbeLorRequest(String fieldId, DateTime date, SolbeLorStatus status) {
      this.fieldId = fieldId;
      // Field initializers run before the constructor body, so dateFormat already exists here. Any
      // date gives the first and the last day of its year as yyyyMMdd text.
      this.startDateText = this.dateFormat.format(date.dayOfYear().withMinimumValue().toDate());
      this.endDateText = this.dateFormat.format(date.dayOfYear().withMaximumValue().toDate());
      this.status = status;
      this.statusType = SolbeLorStatusType.FIELD_OPERATION;
   }
}
