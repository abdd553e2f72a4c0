/*
 * Orders machine list items by model name, using the inherited sortKey as a sign multiplier.
 * Non-blank names compare ignoring case, with a count of upper-case letters breaking ties; null
 * and blank names are kept apart from non-blank ones by the same sign.
 */
package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

import org.apache.commons.lang3.StringUtils;

public final class MachineNameComparator extends SortDirectionComparator {
   public MachineNameComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      String a = mli1.getMachine().getMachine().getModelName();
      String b = mli2.getMachine().getMachine().getModelName();
      int result = 0;
      if (a != null || b != null) {
         int direction = this.sortKey;
         if (a != null) {
            if (b == null) {
               return -direction;
            }

            // Two blank or empty non-null model names count as equal.
            if (StringUtils.isBlank(a) && StringUtils.isBlank(b)) {
               return result;
            }

            if (!StringUtils.isBlank(a)) {
               if (!StringUtils.isBlank(b)) {
                  // With sortKey 1, "X9" against "m5" gives a positive result; only this
                  // case-insensitive step is multiplied by the sign.
                  int compared = direction * a.compareToIgnoreCase(b);
                  if (compared != 0) {
                     return compared;
                  }

                  // Equal ignoring case: the one with more upper-case letters sorts later
                  int upperCaseA = 0;
                  for (char c : a.toCharArray()) {
                     upperCaseA += Character.isUpperCase(c) ? 1 : 0;
                  }

                  int upperCaseB = 0;
                  for (char c : b.toCharArray()) {
                     upperCaseB += Character.isUpperCase(c) ? 1 : 0;
                  }

                  // This tie-break ignores sortKey, so the order between "Combine" and "combine"
                  // stays the same in both directions.
                  return upperCaseA - upperCaseB;
               }

               return -direction;
            }
         }

         // Reached when a is null, or a is blank while b is non-blank: the first item gets
         // sortKey, mirroring the -direction returns above.
         result = direction;
      }

      return result;
   }
}
