/*
 * Turns one field operation with its embeds into an active-field list item, attaching the machine
 * models from the constructor list that match the operation's machines. Each operation machine is
 * looked up against the models, matches are sorted by machine name, and the sorted list goes into
 * ActiveFieldItem together with the operation, field and boundary.
 */
package app.hometab

import app.links.LinkUtils
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import ui.home.ActiveFieldListItem
import ui.home.MachineWithMetric

class FieldOpMachineModelsCoroutine(
        val viewModel: HomeTabViewModel,
        val models: List<MachineWithMetric>
) : suspend (FieldOperationWithEmbeds) -> ActiveFieldListItem.ActiveFieldItem {
    override suspend operator fun invoke(
            fop: FieldOperationWithEmbeds
    ): ActiveFieldListItem.ActiveFieldItem {
        // Null machines give an empty item list, not null.
        val machines = fop.fieldOperation.fieldOperationMachines
        val items = if (machines != null) {
            val list = ArrayList<MachineWithMetric>()
            for (entity in machines) {
                var modelMatch: MachineWithMetric? = null
                // Last segment of the entity's "machine" link, compared below against each model's
                // server id.
                val matchSegment = LinkUtils.findLinkLastSegment("machine", entity.getLinks())
                // A model matches by server id, machine link id, VIN or name
                modelMatch = models.asSequence().find { model ->
                    model.machine.serverId == entity.getId() || matchSegment == model.machine.serverId || model.machine.vin == entity.getVin() || model.machine.name == entity.getName()
                }

                // A machine with no matching model is dropped. A model that matches two machines
                // is added twice, so the list can hold duplicates.
                if (modelMatch != null) {
                    list.add(modelMatch)
                }
            }
            list.sortedWith(
                ModelNameComparator()
            )
        } else {
            emptyList<MachineWithMetric>()
        }
        return ActiveFieldListItem.ActiveFieldItem(
            fop.fieldOperation,
            fop.field,
            fop.boundary,
            items
        )
    }

    /**
     * compareValues puts null names first, then uses case-sensitive String order. For example,
     * null, "b", "A" sorts to null, "A", "b".
     */
    class ModelNameComparator : Comparator<MachineWithMetric> {
        override fun compare(o1: MachineWithMetric, o2: MachineWithMetric): Int {
            return compareValues(o1.machine.name, o2.machine.name)
        }
    }
}
