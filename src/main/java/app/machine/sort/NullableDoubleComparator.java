/*
 * Orders machine list items by their distance to the machine, always placing items with no
 * distance after those that have one.
 */
package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

public final class NullableDoubleComparator extends SortDirectionComparator {
   public NullableDoubleComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      Double a = mli1.getDistanceToMachine();
      Double b = mli2.getDistanceToMachine();
      int result;
      if (a == null && b != null) {
         result = 1;
      } else if (a != null && b == null) {
         result = -1;
      } else if (a == null) {
         result = 0;
      } else {
         int direction = this.sortKey;
         // With sortKey 1, distances 2.0 and 5.5 give a negative result, so the nearer item comes
         // first.
         result = direction * a.compareTo(b);
      }

      return result;
   }
}
