/*
 * Orders machine list items by machine name, ignoring case, using the inherited sortKey as a sign
 * multiplier; null items are placed by that same sign.
 */
package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

public final class MachineKeyComparator extends SortDirectionComparator {
   public MachineKeyComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      int result;
      if (mli1 == null && mli2 == null) {
         result = 0;
      } else {
         // At least one item is non-null here; a null first item keeps sortKey, so it sorts after
         // the other item when sortKey is positive.
         result = this.sortKey;
         if (mli1 != null) {
            if (mli2 == null) {
               result = -result;
            } else {
               String lowerCaseA = mli1.getMachine().getMachine().getName().toLowerCase();
               String lowerCaseB = mli2.getMachine().getMachine().getName().toLowerCase();
               // Lower-casing makes "Drill" and "drill" equal; with sortKey 1, "alpha" against
               // "beta" is negative, and sortKey -1 reverses it.
               result = result * lowerCaseA.compareTo(lowerCaseB);
            }
         }
      }

      return result;
   }
}
