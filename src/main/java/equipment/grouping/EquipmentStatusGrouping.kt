/*
 * Puts machine list items into two groups keyed by string resource id: ACTIVE_EQUIPMENT when
 * MachineUtils.isRecentlyActive holds for the item's machine, INACTIVE_EQUIPMENT otherwise. The
 * same id serves as the group's display name through getElementNameAt. getImageLoader builds an
 * IntIndexComparator from the two ids, with the active group listed first.
 */
package equipment.grouping

import android.content.Context
import app.dispatch4.IntIndexComparator
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.AbstractDecoder
import com.wellatec.myoperations.utility.MachineUtils
import machinelist.MachineListItem

/**
 * Grouping-Strategie für die Maschinenliste nach Status.
 * Gruppiert in "Active Equipment" und "Inactive Equipment" basierend
 * auf der Aktivität des Geräts.
 */
class EquipmentStatusGrouping(private val context: Context) : AbstractDecoder<Any?>() {

    private val breadcrumbHelper = MachineUtils()

    override fun getEnumIndex(value: Any?): Int {
        // A null item reaches isRecentlyActive as a null machine.
        return if (MachineUtils.isRecentlyActive((value as MachineListItem?)?.machine))
            R.string.ACTIVE_EQUIPMENT
        else
            R.string.INACTIVE_EQUIPMENT
    }

    override fun convertValue(item: Any?): MachineListItem =
        MachineListItem(MachineWithBreadcrumb(), null, null, emptyList())

    override fun getElementNameAt(
        groupType: Int
    ): String = context.getString(groupType)

    override fun getImageLoader(): IntIndexComparator =
        IntIndexComparator(listOf(R.string.ACTIVE_EQUIPMENT, R.string.INACTIVE_EQUIPMENT))

    override fun isValueAcceptable(value: Any?): Boolean = value as MachineListItem? == null
}
