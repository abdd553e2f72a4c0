/*
 * Orders machine list items by the event timestamp of each machine's most recent breadcrumb,
 * treating a missing breadcrumb or a missing timestamp as null.
 */
package app.machine.sort;

import app.sort.SortDirectionComparator;

import machinelist.MachineListItem;

import org.joda.time.DateTime;

public final class MostRecentBreadcrumbComparator extends SortDirectionComparator {
   public MostRecentBreadcrumbComparator(int direction) {
      super(direction);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      MachineListItem mli1 = (MachineListItem)o1;
      MachineListItem mli2 = (MachineListItem)o2;
      DateTime a = mli1.getMachine().getMostRecentBreadcrumb() == null ? null : mli1.getMachine().getMostRecentBreadcrumb().getEventTimestamp();
      DateTime b = mli2.getMachine().getMostRecentBreadcrumb() == null ? null : mli2.getMachine().getMostRecentBreadcrumb().getEventTimestamp();
      int result;
      if (a == null && b == null) {
         result = 0;
      } else {
         int direction = this.sortKey;
         // The operands are swapped (second against first), so with sortKey 1 the newer timestamp
         // sorts first; a null first timestamp gets sortKey and a null second one gets -sortKey,
         // so missing times follow the sign.
         result = a == null ? direction : (b == null ? -direction : direction * mli2.getMachine().getMostRecentBreadcrumb().getEventTimestamp().compareTo(mli1.getMachine().getMostRecentBreadcrumb().getEventTimestamp()));
      }

      return result;
   }
}
