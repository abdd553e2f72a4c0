package machinealerts

import androidx.lifecycle.ViewModel

/**
 * The limit checks compare against literals equal to speedAlertType and idleAlertType, so keep
 * them in sync.
 */
class AlertThresholds : ViewModel() {

	/**
	 * The type of alert for speed.
	 *
	 */
	val speedAlertType = "vehicle-speed"

	/**
	 * The type of alert for idle time.
	 *
	 */
	val idleAlertType = "equipment-idle-time"

	/**
	 * Threshold value for speed.
	 *
	 */
	val speedThreshold = 7.0

	/**
	 * Threshold value for idle time.
	 *
	 */
	val idleThreshold = 30.0


	/**
	 * The limits are exclusive: speed must lie in (1, 100) and idle time in (5, 180). Any other
	 * alertType fails both checks.
	 */
	companion object {
	/**
	 * Returns true if the given [value] is below the upper limit for the given [alertType],
	 * false otherwise.
	 *
	 */
	@JvmStatic fun isWithinLimit(
		value: Double,
		alertType: String
	) =if (alertType == "vehicle-speed") value <100.0
		else if (alertType == "equipment-idle-time") value < 180.0
		else false


	/**
	 * Returns true if the given [value] is above the lower limit for the given [alertType],
	 * false otherwise.
	 *
	 */
	@JvmStatic fun isAboveLimit(
			value: Double,
			alertType: String
	) =if (alertType == "vehicle-speed") value >1.0
	else if (alertType == "equipment-idle-time") value > 5.0
		else false
	}


}
