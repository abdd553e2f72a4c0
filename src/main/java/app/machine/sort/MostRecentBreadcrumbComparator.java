package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

import org.joda.time.DateTime;

/**
 * Orders items by their latest breadcrumb time. It compares b against a, so a positive direction
 * puts the newest first.
 */
public final class MostRecentBreadcrumbComparator extends SortDirectionComparator {
   public MostRecentBreadcrumbComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      DateTime a = mli1.machine.getMostRecentBreadcrumb() == null ? null : mli1.machine.getMostRecentBreadcrumb().eventTimestamp;
      DateTime b = mli2.machine.getMostRecentBreadcrumb() == null ? null : mli2.machine.getMostRecentBreadcrumb().eventTimestamp;
      int result;
      if (a == null && b == null) {
         result = 0;
      } else {
         int direction = this.direction;
         // A missing timestamp follows direction: last when direction is positive, first when it
         // is negative.
         result = a == null ? direction : (b == null ? -direction : direction * mli2.machine.getMostRecentBreadcrumb().eventTimestamp.compareTo(mli1.machine.getMostRecentBreadcrumb().eventTimestamp));
      }

      return result;
   }
}
