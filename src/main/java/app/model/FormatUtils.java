package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FormatUtils {
   /**
    * Formats the first count arguments; with a count above args.length, Arrays.copyOf pads with
    * nulls, and a negative count throws.
    */
   public static final String format(Object[] args, int count, String format, String expression) {
      String result = String.format(format, Arrays.copyOf(args, count));
      Intrinsics.checkNotNullExpressionValue(result, expression);
      return result;
   }
}
