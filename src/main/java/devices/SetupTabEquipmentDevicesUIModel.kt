package devices

/**
 * Row data for one device; DeviceDiffCallback compares whole instances by value.
 */
data class SetupTabEquipmentDevicesUIModel(
    val id: String,
    val icon: Int,
    val name: String,
    val serialNumber: String?,
    val isDisplay: Boolean,
    val softwareVersion: String?
)
