package setuptab.equipment

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel
import app.model.MachineInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a flow of MachineInfo lists into a flow of implement UI models sorted by name. Each
 * collection of this flow collects the upstream flow anew through a wrapping collector, which
 * converts and sorts each emitted list before passing it on.
 */
internal class ImplementsFlowMapper(
        private val flow: Flow<List<MachineInfo>>
) : Flow<List<EquipmentImplementsUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<EquipmentImplementsUiModel>>) {
        flow.collect(ImplementsFlowCollector(collector))
    }

    class ImplementsFlowCollector(private val collector: FlowCollector<List<EquipmentImplementsUiModel>>) : FlowCollector<List<MachineInfo>> {
        override suspend fun emit(value: List<MachineInfo>) {
            val list = value.map {
                EquipmentImplementsUiModel(
                        id = it.serverId!!,
                        name = it.name,
                        serialNumber = it.productKey,
                        icon = it.icon!!,
                        fromMachineRepo = false
                )
            }
            collector.emit(list.sortedWith(ImplementNameComparator2<EquipmentImplementsUiModel>()))
        }

    }

}
