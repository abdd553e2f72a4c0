/*
 * Orders machine list items by the machine's longitude, keeping items whose longitude equals -1 at
 * the end whatever the sort direction.
 */
package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

public final class MachineSecondaryMeasurementComparator extends SortDirectionComparator {
   public MachineSecondaryMeasurementComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      double a = mli1.getMachine().getMachine().getLongitude();
      double b = mli2.getMachine().getMachine().getLongitude();
      int result;
      // -1 marks a missing value; missing values sort last in either direction
      if (a == -1.0D && b == -1.0D) {
         result = 0;
      } else if (a == -1.0D) {
         result = 1;
      } else if (b == -1.0D) {
         result = -1;
      } else {
         int direction = this.sortKey;
         // With sortKey 1, longitudes -8.4 and 12.0 give Double.compare -1, so -8.4 comes first;
         // sortKey -1 reverses this.
         result = Double.compare(a, b) * direction;
      }

      return result;
   }
}
