/*
 * Formats a signed duration into a shared static char buffer as a sign followed by day, hour,
 * minute, second and millisecond fields. For example, 90061001 ms gives "+1d1h1m1s1ms". It returns
 * the number of characters written, and the caller must read them before the next call overwrites
 * the buffer.
 */
package app.pool;

public final class DurationFormat {
  public static final Object LOCK = new Object();
  public static char[] buffer = new char[24];

  public static int formatDuration(long durationMs) {
    if (buffer.length < 0) {
      buffer = new char[0];
    }
    char[] buf = buffer;

    // Zero is written as a bare "0" with no sign or units.
    if (durationMs == 0L) {
      buf[0] = '0';
      return 1;
    }

    char prefix;
    if (durationMs > 0L) {
      prefix = '+';
    } else {
      durationMs = -durationMs;
      prefix = '-';
    }

    int millis = (int) (durationMs % 1000L);
    int secs = (int) Math.floor(durationMs / 1000L);
    int days;
    if (secs > 86400) {
      days = secs / 86400;
      secs -= 86400 * days;
    } else {
      days = 0;
    }
    int hours;
    if (secs > 3600) {
      hours = secs / 3600;
      secs -= hours * 3600;
    } else {
      hours = 0;
    }
    int mins;
    if (secs > 60) {
      mins = secs / 60;
      secs -= mins * 60;
    } else {
      mins = 0;
    }

    buf[0] = prefix;
    // A field is skipped when it is zero and nothing has been written after the sign (index still
    // 1). Once any field is written, every later one is printed even when it is zero.
    int index = printField(buf, days, 'd', 1, false, 0);
    index = printField(buf, hours, 'h', index, index != 1, 0);
    index = printField(buf, mins, 'm', index, index != 1, 0);
    index = printField(buf, secs, 's', index, index != 1, 0);
    // Milliseconds are always printed; the unit 'm' plus the 's' added below forms "ms".
    index = printField(buf, millis, 'm', index, true, 0);
    buf[index] = 's';
    return index + 1;
  }

  // Writes up to three digits of the value followed by the unit; returns the next free position.
  public static int printField(char[] buf, int value, char unit, int pos, boolean always, int zeroPad) {
    if (always || value > 0) {
      int next;
      // zeroPad forces leading zeros only when always is true.
      if (always && zeroPad >= 3 || value > 99) {
        int digit = value / 100;
        buf[pos] = (char) (digit + '0');
        next = pos + 1;
        value -= digit * 100;
      } else {
        next = pos;
      }
      // pos != next means a hundreds digit was written, so the tens digit must follow even if it
      // is zero: 105 gives "105".
      if (always && zeroPad >= 2 || value > 9 || pos != next) {
        int digit = value / 10;
        buf[next] = (char) (digit + '0');
        next++;
        value -= digit * 10;
      }
      buf[next] = (char) (value + '0');
      next++;
      buf[next] = unit;
      pos = next + 1;
    }
    return pos;
  }
}
