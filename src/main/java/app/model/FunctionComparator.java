package app.model;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
   public final int kind;
   public final Object target;

   public FunctionComparator(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Kind 0 treats target as a Function2 and uses the intValue of its result; other kinds treat target
      // as a Comparator.
      switch (this.kind) {
         case 0:
            return ((Number) ((Function2) this.target).invoke(first, second)).intValue();
         default:
            // Orders nulls first, otherwise delegates to the wrapped comparator.
            Comparator comparator = (Comparator) this.target;
            return first == second ? 0 : first == null ? -1 : second == null ? 1 : comparator.compare(first, second);
      }
   }
}
