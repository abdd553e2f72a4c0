package mapsettings

internal object EquipmentStatusesFlowTransform {

    // A stored status name for a key wins over that key's default type.
    fun transform(
        statusesFlow: Array<Pair<EquipmentStatusKey, Boolean>>,
        defaults: Array<Pair<EquipmentStatusKey, String?>>
    ) = statusesFlow.map { statusKeyPair ->
        val defaultStatusPair = defaults.firstOrNull { it.first == statusKeyPair.first }

        statusKeyPair.first to (statusKeyPair.second to EquipmentStatus.valueOf(
            defaultStatusPair?.run { this.second }
                ?: statusKeyPair.first.defaultType().name
        ))
    }

}
