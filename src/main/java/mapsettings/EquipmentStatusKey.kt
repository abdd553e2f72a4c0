package mapsettings

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import machine.status.WorkType

/**
 * One machine-status (sidecar) setting per work type: whether the status shows ([enabledKey]) and
 * which metric it shows ([typeKey]), chosen from [types].
 */
enum class EquipmentStatusKey(val workType: WorkType, val types: List<EquipmentStatus>) {
    Tillage(WorkType.TILLAGE, listOf(EquipmentStatus.FuelLevel, EquipmentStatus.Productivity, EquipmentStatus.Speed)),
    Seeding(WorkType.SEEDING, listOf(EquipmentStatus.FuelLevel, EquipmentStatus.Productivity, EquipmentStatus.Speed, EquipmentStatus.AppliedRate)),
    Application(WorkType.APPLICATION, listOf(EquipmentStatus.FuelLevel, EquipmentStatus.Productivity, EquipmentStatus.Speed, EquipmentStatus.AppliedRate)),
    Harvest(WorkType.HARVEST, listOf(EquipmentStatus.FuelLevel, EquipmentStatus.Productivity, EquipmentStatus.Speed, EquipmentStatus.Throughput, EquipmentStatus.Moisture, EquipmentStatus.Yield)),
    Other(WorkType.CONTRIBUTED, listOf(EquipmentStatus.FuelLevel, EquipmentStatus.Speed));

    val enabledKey: String get() = "EQUIPMENT_STATUS_${name.uppercase()}_ENABLED"
    val typeKey: String get() = "EQUIPMENT_STATUS_${name.uppercase()}_TYPE"

    /** The metric shown until another one is stored under [typeKey]. */
    fun defaultType(): EquipmentStatus = if (this == Other) EquipmentStatus.Speed else EquipmentStatus.Productivity

    companion object {
        /** The key for a measurement's operation type (e.g. "dtiHarvest"); unknown types are Other. */
        @JvmStatic
        fun fromOperationType(operationType: String?): EquipmentStatusKey =
            values().firstOrNull { it.workType.dtiWorkType.equals(operationType, true) } ?: Other

        /** Each key with its stored enabled flag (default true) and its stored or default metric. */
        @JvmStatic
        fun create(settingsRepository: SettingsRepository): Flow<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>> =
            StatusMapFlow(
                combine(
                    CombinedStatusFlow(values().map { key -> settingsRepository.observeBooleanSetting(key.enabledKey, true).map { key to it } }.toTypedArray()),
                    CombineFlowArray(values().map { key -> settingsRepository.getSetting(key.typeKey, key.defaultType().name).map { key to it } }.toTypedArray())
                ) { statuses, types -> EquipmentStatusesFlowTransform.transform(statuses, Array(types.size) { types[it] }) }
            )
    }
}
