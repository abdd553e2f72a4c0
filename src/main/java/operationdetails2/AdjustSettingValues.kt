package operationdetails2

import java.io.Serializable
import java.util.Locale

/**
 * The five harvest settings of a machine, read from its monitor measurements. Each unit is a
 * lookup key, not display text. The tagNNN fields hold the same readings under their machine tag
 * codes (see TagRegistry.MachineTag).
 */
class AdjustSettingValues(
    @JvmField val threshingClearance: Double?,
    @JvmField val threshingClearanceUom: String?,
    @JvmField val threshingSpeed: Double?,
    @JvmField val threshingSpeedUom: String?,
    @JvmField val fanSpeed: Double?,
    @JvmField val fanSpeedUom: String?,
    @JvmField val chaferClearance: Double?,
    @JvmField val chaferClearanceUom: String?,
    @JvmField val sieveClearance: Double?,
    @JvmField val sieveClearanceUom: String?,
    @JvmField val lastUpdated: Long
) : Serializable {
    @JvmField val tag516: Double? = fanSpeed
    @JvmField val tag519: Double? = threshingSpeed
    @JvmField val tag579: Double? = threshingClearance
    @JvmField val tag580: Double? = chaferClearance
    @JvmField val tag581: Double? = sieveClearance

    val cleaningFanSpeed: Double? get() = fanSpeed
    val cleaningFanSpeedUom: String? get() = fanSpeedUom
    val threshingClearanceUnit: String? get() = threshingClearanceUom
    val threshingSpeedUnit: String? get() = threshingSpeedUom
    val cleaningFanSpeedUnit: String? get() = fanSpeedUom
    val chaferClearanceUnit: String? get() = chaferClearanceUom
    val sieveClearanceUnit: String? get() = sieveClearanceUom
    val timestamp: Long get() = lastUpdated

    companion object {
        /** Whole-number text of a setting, or defaultValue when there is no reading. */
        @JvmStatic
        fun formatValue(defaultValue: String, value: Double?): String =
            value?.let { String.format(Locale.getDefault(), "%.0f", it) } ?: defaultValue
    }
}
