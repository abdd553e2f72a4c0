/*
 * Converts Joda DateTime values to and from strings. Parsing goes through a shared ObjectMapper
 * with JodaModule, first as date text and then as a number. Output is rendered in the UTC ISO
 * chronology.
 */
package com.wellatec.api.axiom.v3;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public class JodaConverter {

  private static final ObjectMapper mapper           = new ObjectMapper();
  private static final Chronology   UTC_CHRONOLOGY;

  static {
    mapper.registerModule(new JodaModule());
    UTC_CHRONOLOGY = ISOChronology.getInstance(DateTimeZone.UTC);
  }

  /**
   * Unmarshal a {@link DateTime} object from a {@code String}.
   */
  public static DateTime unmarshal(String dateString) {
    if ((dateString == null) || dateString.isEmpty()) {
      return null;
    }

    try {
      return mapper.convertValue(dateString, DateTime.class);
    } catch (Exception e) {
      try {
        // The fallback treats the text as a long value, for input that is not date text but is all
        // digits.
        long longValue = Long.valueOf(dateString);
        return mapper.convertValue(longValue, DateTime.class);
      } catch (Exception e2) {
        // Input that parses neither way yields null instead of an exception.
        return null;
      }
    }
  }

  /**
   * Marshal a {@link DateTime} object into a {@code String}.
   */
  public static String marshal(DateTime dateTime) {
    // The instant is unchanged; only its rendering is switched to UTC.
    return ((dateTime == null) ? null : dateTime.withChronology(UTC_CHRONOLOGY).toString());
  }
}
