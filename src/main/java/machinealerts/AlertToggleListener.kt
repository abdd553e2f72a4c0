package machinealerts

/**
 * Fires on toggle of a machine alert.
 */
interface AlertToggleListener {

    /**
     * The enabled flag carries the switch state after the toggle.
     */
    fun onAlertToggled(alertType: String, enabled: Boolean)
}
